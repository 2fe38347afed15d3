/*
 * Asks the server, through GetSMSMode, to send an SMS to a phone number, then hands the reply back
 * to the activity that created the presenter. Each call builds a fresh request map, so calls share
 * no state beyond the activity and the model.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.GetSMSMode;
import com.dradedor.merchant.model.IGetSMSModel;
import com.dradedor.merchant.presenter.bean.GetSMSBean;
import com.dradedor.merchant.ui.activity.UpdatePhoneOne;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class GetSMSPresenter implements GetSMSLisentener {
    Activity mActivity;
    private final GetSMSMode mGetSMSMode;

    public GetSMSPresenter(Activity activity) {
        mActivity = activity;
        mGetSMSMode = new GetSMSMode();
    }

    @Override
    public void getSms(String phone, String token) {
        HashMap hashMap = new HashMap();
        // Only the phone number goes in the map; the token is passed to the model separately.
        hashMap.put("phone", phone);
        mGetSMSMode.getSms(Api.GETSMS, token, GetSMSBean.class, hashMap,new IGetSMSModel.IGetSMSCallBack() {
            // mActivity must be UpdatePhoneOne, or success throws ClassCastException. Failure
            // routes to login, as in the other presenters.
            @Override
            public void onStatus(Object response) {
                ((UpdatePhoneOne) mActivity).getSms(response);
            }
            @Override
            public void onFailed() {
                Api.toLogin(mActivity);
            }
        });
    }
}
