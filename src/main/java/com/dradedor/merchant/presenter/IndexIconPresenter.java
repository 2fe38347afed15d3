/*
 * Fetches icon data from Api.ICON, parsed as IndexIconBean, and passes it to
 * IndexFragment.showIcon; a failure sends the hosting activity to login.
 */
package com.dradedor.merchant.presenter;

import android.support.v4.app.Fragment;

import com.dradedor.merchant.model.IIndexIconModel;
import com.dradedor.merchant.model.IndexIconMode;
import com.dradedor.merchant.presenter.bean.IndexIconBean;
import com.dradedor.merchant.ui.fragment.IndexFragment;
import com.dradedor.merchant.utils.Api;

public class IndexIconPresenter implements IndexIconLisentener {
    Fragment mFragment;
    private final IndexIconMode mIndexIconMode;

    public IndexIconPresenter(Fragment fragment) {
        mFragment = fragment;
        mIndexIconMode = new IndexIconMode();
    }

    @Override
    public void getIcon(String token) {
        mIndexIconMode.getIcon(Api.ICON,token,IndexIconBean.class,new IIndexIconModel.IIconCallBack(){

            // In this model interface the failure callback is named onFaile.
            @Override
            public void onFaile() {
                Api.toLogin(mFragment.getActivity());
            }

            // The unchecked cast means mFragment must be an IndexFragment, unlike GroupPresenter,
            // which checks the type first.
            @Override
            public void onStatus(Object response) {
                ((IndexFragment)mFragment).showIcon(response);
            }
        });
    }
}
