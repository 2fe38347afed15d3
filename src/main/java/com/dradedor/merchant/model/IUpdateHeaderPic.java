package com.dradedor.merchant.model;

import java.io.File;
import java.util.Map;

/**
 * Uploads pictures: the avatar (folder and file name plus params) or a picture file.
 */
public interface IUpdateHeaderPic {
    void UpPic(String url, String token, File file, IUpdateHeaderPicCallBack updateHeaderPicCallBack);

    void getHeaderPic(String url, String token, String key, String value, Class classMy, Map<String, Object> params, IUpdateHeaderPicCallBack updateHeaderPicCallBack);

    void getHeaderPic(String url, String token, File file, Class classMy, IUpdateHeaderPicCallBack updateHeaderPicCallBack);

    interface IUpdateHeaderPicCallBack {
        void onStatus(Object response);

        void onFailed();
    }
}
