/*
 * Submits a new phone number and a code to Api.REPLACEPHONE through UpdatePhoneMode and returns
 * the UpdatePhoneBean reply to UpdatePhoneOne.updatePhone. It works alongside GetSMSPresenter,
 * which requests the SMS and reports to the same activity type.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.IUpdatePhoneModel;
import com.dradedor.merchant.model.UpdatePhoneMode;
import com.dradedor.merchant.presenter.bean.UpdatePhoneBean;
import com.dradedor.merchant.ui.activity.UpdatePhoneOne;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class UpdatePhonePresenter implements UpdatePhoneLisentener {
    Activity mActivity;
    private final UpdatePhoneMode mUpdatePhoneMode;

    public UpdatePhonePresenter(Activity activity) {
        mActivity = activity;
        mUpdatePhoneMode = new UpdatePhoneMode();
    }

    public void updatePhone(String phone, String code, String token) {
        HashMap map = new HashMap();
        // phone and code go in the map, and the token is passed to the model on its own.
        map.put("phone", phone);
        map.put("code", code);
        mUpdatePhoneMode.updatePhone(Api.REPLACEPHONE, token, UpdatePhoneBean.class, map, new IUpdatePhoneModel.IUpdatePhoneCallBack() {
            // mActivity must be UpdatePhoneOne. Failure routes to login, as in the other
            // presenters.
            @Override
            public void onStatus(Object response) {
                ((UpdatePhoneOne) mActivity).updatePhone(response);
            }

            @Override
            public void onFailed() {
                Api.toLogin(mActivity);
            }
        });
    }
}
