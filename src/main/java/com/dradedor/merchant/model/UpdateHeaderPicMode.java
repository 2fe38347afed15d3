/*
 * Posts picture data to a server with OkHttpUtil.postPic and reports the parsed reply through an
 * IUpdateHeaderPicCallBack. Both getHeaderPic overloads handle the reply the same way: log the
 * body, parse it with Gson into classMy and call onStatus. They call onFailed on a network error
 * or malformed JSON. One overload sends a key/value pair plus a params map, and the other sends a
 * File without a map.
 */
package com.dradedor.merchant.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradedor.merchant.utils.OkHttpUtil;
import com.dradedor.merchant.utils.WmcLog;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**上传头像*/
public class UpdateHeaderPicMode implements IUpdateHeaderPic {


    @Override
    public void UpPic(String url, String token,File file,IUpdateHeaderPicCallBack updateHeaderPicCallBack) {
    }
    /**
     * key and value go to postPic alongside params; how they are encoded is decided inside
     * postPic.
     */
    @Override
    public void getHeaderPic(String url, String token,String key, String value, final Class classMy, Map<String, Object> params, final IUpdateHeaderPicCallBack updateHeaderPicCallBack) {

        OkHttpUtil.postPic(url, token,key, value, new Callback() {
            // A network failure is logged and reported through onFailed.
            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("UpdateHeaderPicMode==" + e.toString());
                updateHeaderPicCallBack.onFailed();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string is read once and logged before parsing. The HTTP status is not
                // checked, so any reply that parses as classMy reaches onStatus.
                String responseBody = response.body().string();
                WmcLog.WMCLog("UpdateHeaderPicMode==" + responseBody);
                try {
                    Object object = new Gson().fromJson(responseBody, classMy);
                    updateHeaderPicCallBack.onStatus(object);

                } catch (JsonSyntaxException e) {
                    //错误回调
                    updateHeaderPicCallBack.onFailed();

                }
            }
        }, params);

    }

    /**
     * file must be non-null, since getName() is called on it for logging before any request
     * starts.
     */
    @Override
    public void getHeaderPic(String url, String token, File file, final Class classMy, final IUpdateHeaderPicCallBack updateHeaderPicCallBack) {
        WmcLog.WMCLog("xxxxx file.getName()==" + file.getName());
        WmcLog.WMCLog("xxxxx file   =" + file);
        // This overload sends only the file, with no params map.
        OkHttpUtil.postPic(url, token, file, new Callback() {
            // A network failure is logged and reported through onFailed.
            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("UpdateHeaderPicMode==" + e.toString());
                updateHeaderPicCallBack.onFailed();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                WmcLog.WMCLog("UpdateHeaderPicMode==" + responseBody);
                try {
                    // As in the key/value overload, only JsonSyntaxException is mapped to
                    // onFailed.
                    Object object = new Gson().fromJson(responseBody, classMy);
                    updateHeaderPicCallBack.onStatus(object);

                } catch (JsonSyntaxException e) {
                    //错误回调
                    updateHeaderPicCallBack.onFailed();

                }
            }
        });

    }

}
