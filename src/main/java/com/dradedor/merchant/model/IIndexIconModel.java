package com.dradedor.merchant.model;

/**
 * Fetches the banner images of the home page.
 */
public interface IIndexIconModel {
    void getIcon(String merId, String token, Class classMy, IIconCallBack iconCallBack);

    interface IIconCallBack {
        void onFaile();

        void onStatus(Object ss);
    }
}
