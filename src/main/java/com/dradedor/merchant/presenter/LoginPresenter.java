/*
 * Sends login credentials and device details to Api.Login through LoginMode and reports the parsed
 * LoginBean reply to LoginActivity.showMsg. Success and failure both end in showMsg, so the
 * activity tells them apart by whether the argument is null.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.ILoginModel;
import com.dradedor.merchant.model.LoginMode;
import com.dradedor.merchant.presenter.bean.LoginBean;
import com.dradedor.merchant.ui.activity.LoginActivity;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class LoginPresenter implements LoginLisentener {
    Activity mActivity;
    private final LoginMode mLoginMode;

    public LoginPresenter(Activity activity) {
        mActivity = activity;
        mLoginMode = new LoginMode();
    }


    public void loginPre(final String phone, String pass, final int devicetype, String devicecode, String appversion) {
        HashMap map = new HashMap();
        map.put("phone",phone);
        map.put("password",pass);
        // devicetype is an int, so it is autoboxed to Integer in the raw map, while the other
        // values are strings.
        map.put("type",devicetype);
        map.put("imei",devicecode);
        map.put("version",appversion);
        mLoginMode.login(Api.Login,LoginBean.class, map, new ILoginModel.ILoginCallBack() {
            // mActivity must be LoginActivity. A failure reaches it as a null reply.
            @Override
            public void onStatus(Object response) {
                ((LoginActivity) mActivity).showMsg(response);
            }

            @Override
            public void onFailed() {
                ((LoginActivity) mActivity).showMsg(null);
            }
        });
    }
}
