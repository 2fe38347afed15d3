/*
 * Fetches merchant data from Api.GETMERCHANT as MerchantsBean through GetMerchantsMode. The reply
 * goes to IndexFragment.getMerchanttypes, the same method MerchanttypePresenter feeds, so that
 * fragment receives both kinds of reply through one entry point.
 */
package com.dradedor.merchant.presenter;

import android.support.v4.app.Fragment;

import com.dradedor.merchant.model.GetMerchantsMode;
import com.dradedor.merchant.model.IGetMerchantsModel;
import com.dradedor.merchant.presenter.bean.MerchantsBean;
import com.dradedor.merchant.ui.fragment.IndexFragment;
import com.dradedor.merchant.utils.Api;

public class MerchantsPresenter implements MerchantsLisentener {
    Fragment mFragment;
    private final GetMerchantsMode mGetMerchantsMode;

    public MerchantsPresenter(Fragment fragment) {
        mFragment = fragment;
        mGetMerchantsMode = new GetMerchantsMode();
    }

    @Override
    public void getMerchants(String token) {
        // The model method called is getStatus. token is passed as given, with no request map.
        mGetMerchantsMode.getStatus(Api.GETMERCHANT,token,MerchantsBean.class,new IGetMerchantsModel.IGroupCallBack() {
            // mFragment is cast without a check, so it must be an IndexFragment.
            @Override
            public void onStatus(Object response) {
                ((IndexFragment)mFragment).getMerchanttypes(response);
            }

            @Override
            public void onFailed() {
                Api.toLogin(mFragment.getActivity());
            }
        });
    }
}
