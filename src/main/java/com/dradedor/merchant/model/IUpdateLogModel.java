package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Sends a log line to the server.
 */
public interface IUpdateLogModel {
    void updateLog(String url, Map<String, Object> params, IUpdateLogCallBack back);

    interface IUpdateLogCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
