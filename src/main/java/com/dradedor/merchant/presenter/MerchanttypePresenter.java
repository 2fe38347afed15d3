/*
 * Requests merchant types of a given type from Api.MERCHANTTYPE through MerchanttypeMode. The
 * caller supplies the class the reply is parsed into, the result goes to
 * IndexFragment.getMerchanttypes, and a failure sends the hosting activity to login.
 */
package com.dradedor.merchant.presenter;

import android.support.v4.app.Fragment;

import com.dradedor.merchant.model.IMerchanttypeModel;
import com.dradedor.merchant.model.MerchanttypeMode;
import com.dradedor.merchant.ui.fragment.IndexFragment;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class MerchanttypePresenter implements MerchanttypeLisentener {
    Fragment mFragment;
    private final MerchanttypeMode mMerchanttypeMode;

    public MerchanttypePresenter(Fragment fragment) {
        mFragment = fragment;
        mMerchanttypeMode = new MerchanttypeMode();
    }

    @Override
    public void gettype(String token, String type, Class classMy) {
        // Only type goes in the map.
        HashMap map = new HashMap();
        map.put("type", type);
        // classMy is passed on unchanged as the reply type, so the caller decides which bean the
        // fragment receives.
        mMerchanttypeMode.getType(Api.MERCHANTTYPE, token, classMy, map, new IMerchanttypeModel.IGroupCallBack() {
            // mFragment must be an IndexFragment.
            @Override
            public void onStatus(Object response) {
                ((IndexFragment) mFragment).getMerchanttypes(response);
            }

            @Override
            public void onFailed() {
                Api.toLogin(mFragment.getActivity());
            }
        });
    }
}
