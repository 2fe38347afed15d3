/*
 * Fetches a version record with a token-bearing GET through OkHttpUtil. It parses the body into
 * the caller's class with Gson and reports it through IUpdateVersionCallBack.
 */
package com.dradedor.merchant.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradedor.merchant.utils.OkHttpUtil;
import com.dradedor.merchant.utils.WmcLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**版本更新*/
public class UpdateVersionMode implements IUpdateVersionModel {
    /**获取版本信息*/
    @Override
    public void getVersion(String url, String token, final Class classMy, Map<String, String> params, final IUpdateVersionCallBack updateVersionCallBack) {

        // On a network failure only a log line is written. updateVersionCallBack gets neither
        // onStatus nor onFailed in that case.
        OkHttpUtil.get(url, token, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("version== onFailure="+e.toString());


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches this point, so the body is parsed whatever the status.
                String responseBody = response.body().string();
                WmcLog.WMCLog("version===" + responseBody);
                try {
                    Object object = new Gson().fromJson(responseBody, classMy);
                    // classMy sets the runtime type of the object onStatus receives; malformed
                    // JSON goes to onFailed without a log line.
                    updateVersionCallBack.onStatus(object);

                } catch (JsonSyntaxException e) {
                    //错误回调
                    updateVersionCallBack.onFailed();

                }
            }
        }, params);

    }
}
