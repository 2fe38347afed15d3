/*
 * Sends a password change to Api.UPDATEPASS through SetPassMode and returns the reply to
 * UpdatePass.setPass; a failure sends the activity to login.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.ISetPassModel;
import com.dradedor.merchant.model.SetPassMode;
import com.dradedor.merchant.ui.activity.UpdatePass;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class SetPassPresenter implements SetPassLisentener {
    Activity mActivity;
    private final SetPassMode mSetPassMode;

    public SetPassPresenter(Activity activity) {
        mActivity = activity;
        mSetPassMode = new SetPassMode();
    }

    @Override
    public void setPass(String token, String mPass, String mNew1, String mNew2, Class classMy) {
        HashMap map = new HashMap();

        // mPass goes under password, mNew1 under newpassword and mNew2 under cpassword. The two
        // new values are sent as given, and nothing here compares them.
        map.put("password", mPass);
        map.put("newpassword", mNew1);
        map.put("cpassword", mNew2);

        mSetPassMode.setPass(Api.UPDATEPASS, token, classMy, map, new ISetPassModel.IGroupCallBack() {
            // mActivity must be UpdatePass.
            @Override
            public void onStatus(Object response) {
                ((UpdatePass) mActivity).setPass(response);
            }

            @Override
            public void onFailed() {
                Api.toLogin(mActivity);
            }
        });
    }
}
