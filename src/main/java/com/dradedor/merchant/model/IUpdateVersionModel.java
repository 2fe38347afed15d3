/*
 * Declares the newest-version request with token and String params; the reply, parsed as classMy,
 * is meant for onStatus and errors for onFailed.
 */
package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Fetches the newest app version.
 */
public interface IUpdateVersionModel {
    void getVersion(String url, String token, Class classMy, Map<String, String> params, IUpdateVersionCallBack updateVersionCallBack);

    interface IUpdateVersionCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
