package com.dradedor.merchant.presenter;

/**
 * LoginPresenter sends devicetype as type, devicecode as imei and appversion as version.
 */
public interface LoginLisentener {
    void loginPre(String phone, String pass, int devicetype, String devicecode, String appversion);
}
