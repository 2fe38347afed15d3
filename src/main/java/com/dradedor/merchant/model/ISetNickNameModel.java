/*
 * Declares a nickname change sent with token and params; the outcome arrives asynchronously
 * through IGroupCallBack's onStatus or onFailed.
 */
package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Changes the nickname.
 */
public interface ISetNickNameModel {
    void setName(String url, String token, Class classMy, Map<String, String> params, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
