/*
 * Declares a phone number change with token auth; unlike most sibling models, its params map takes
 * Object values rather than String.
 */
package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Changes the phone number.
 */
public interface IUpdatePhoneModel {
    void updatePhone(String url, String token, Class classMy, Map<String, Object> params, IUpdatePhoneCallBack updateCallBack);

    interface IUpdatePhoneCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
