package com.dradedor.merchant.model;

import java.util.Map;

/**
 * Picture request without token; the parsed reply goes to picPath.
 */
public interface IUpPicModel {
    void upPic(String url, Class classMy, Map<String, String> params, IGroupCallBack groupCallBack);

    interface IGroupCallBack {
        void picPath(Object response);

        void onFailed();
    }
}
