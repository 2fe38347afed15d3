package com.dradedor.merchant.presenter;

/**
 * LoginPresenter sends i as type, imei as imei and ss as version.
 */
public interface LoginLisentener {
    void loginPre(String phone, String pass, int i, String imei, String ss);
}
