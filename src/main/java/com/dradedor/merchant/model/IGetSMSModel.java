package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Asks the server to send an SMS code to a phone.
 */
public interface IGetSMSModel {
    void getSms(String url, String token, Class classMy, Map<String, String> params, IGetSMSCallBack getSMSCallBack);

    interface IGetSMSCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
