package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Asks the server whether the app is closed.
 */
public interface IGetEntryModel {
    void getStatus(String url, Class classMy, Map<String, String> params, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
