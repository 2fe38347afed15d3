package com.dradedor.merchant.model;

/**
 * Fetches the menus.
 */
public interface IGroupModel {
    void getGroup(String merId, String token, Class classMy, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void onStatus(Object ss);

        void onFailed();
    }
}
