/*
 * Declares the menu fetch, with token auth; results arrive through IGroupCallBack's onStatus or
 * onFailed.
 */
package com.dradedor.merchant.model;

/**
 * Fetches the menus.
 */
public interface IGroupModel {
    void getGroup(String url, String token, Class classMy, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
