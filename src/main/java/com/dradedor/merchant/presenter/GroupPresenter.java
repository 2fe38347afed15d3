/*
 * Loads menu groups from Api.MENUS as MenuBean through GroupMode and returns them to the fragment
 * that owns the presenter. It serves both MeFragment and IndexFragment and picks the target by
 * runtime type.
 */
package com.dradedor.merchant.presenter;

import android.support.v4.app.Fragment;

import com.dradedor.merchant.model.GroupMode;
import com.dradedor.merchant.model.IGroupModel;
import com.dradedor.merchant.presenter.bean.MenuBean;
import com.dradedor.merchant.ui.fragment.IndexFragment;
import com.dradedor.merchant.ui.fragment.MeFragment;
import com.dradedor.merchant.utils.Api;

public class GroupPresenter implements GroupLisentener {
    Fragment mFragment;
    private final GroupMode mGroupMode;

    public GroupPresenter(Fragment fragment) {
        mFragment = fragment;
        mGroupMode = new GroupMode();
    }

    @Override
    public void getGroup(String token) {
        // No parameter map is built; the token is the only request input besides the URL and the
        // reply class.
        mGroupMode.getGroup(Api.MENUS, token, MenuBean.class, new IGroupModel.IGroupCallBack() {
            @Override
            public void onStatus(Object response) {
                // Any other fragment type receives nothing, and no error is raised.
                if (mFragment instanceof MeFragment) {
                    ((MeFragment) mFragment).setGroup(response);
                } else if (mFragment instanceof IndexFragment) {
                    ((IndexFragment) mFragment).setGroup(response);
                }
            }

            @Override
            public void onFailed() {
                Api.toLogin(mFragment.getActivity());
            }
        });
    }
}
