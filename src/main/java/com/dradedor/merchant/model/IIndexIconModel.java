package com.dradedor.merchant.model;

/**
 * Fetches the banner images of the home page.
 */
public interface IIndexIconModel {
    void getIcon(String url, String token, Class classMy, IIconCallBack iconCallBack);

    interface IIconCallBack {
        void onFaile();

        void onStatus(Object response);
    }
}
