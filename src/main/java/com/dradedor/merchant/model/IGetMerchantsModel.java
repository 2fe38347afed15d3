/*
 * Declares the merchant-figures fetch; the callback's onStatus receives the reply parsed as
 * classMy.
 */
package com.dradedor.merchant.model;

/**
 * Fetches the merchant's figures.
 */
public interface IGetMerchantsModel {
    void getStatus(String url, String token, Class classMy, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
