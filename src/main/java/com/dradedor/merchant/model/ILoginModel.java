/*
 * Declares the tokenless login post; LoginMode sends network failures and malformed JSON to
 * onFailed, and parsed replies to onStatus.
 */
package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Signs a user in.
 */
public interface ILoginModel {
    void login(String url, Class classMy, Map<String, Object> params, ILoginCallBack loginCallBack);

    interface ILoginCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
