package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Fetches the merchant's figures of one type.
 */
public interface IMerchanttypeModel {
    void getType(String url, String token, Class classMy, Map<String, String> params, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
