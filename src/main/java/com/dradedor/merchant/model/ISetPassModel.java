/*
 * Declares a password change sent with token and params; the outcome arrives asynchronously
 * through IGroupCallBack's onStatus or onFailed.
 */
package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Changes the password.
 */
public interface ISetPassModel {
    void setPass(String url, String token, Class classMy, Map<String, String> params, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
