/*
 * Fetches one type of the merchant's figures: params become the query, the token goes in the
 * header, and the JSON reply is parsed into classMy for onStatus. Both callbacks run on OkHttp's
 * thread. A JSON syntax error calls onFailed, while a network failure is only logged.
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

/**
 * Fetches the merchant's figures of one type and hands the parsed reply to the callback.
 */
public class MerchanttypeMode implements IMerchanttypeModel {
    @Override
    public void getType(String url, String token, final Class classMy, Map<String, String> params, final IMerchanttypeModel.IGroupCallBack groupCallBack) {

        // A null params map sends the URL without query parameters.
        OkHttpUtil.get(url, token, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("responseBody=MerchanttypeMode=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                WmcLog.WMCLog("responseBody=MerchanttypeMode=" + responseBody);
                try {
                    Object object = new Gson().fromJson(responseBody, classMy);
                    // An HTTP error status with a JSON body is parsed and reported through
                    // onStatus like a success.
                    groupCallBack.onStatus(object);
                } catch (JsonSyntaxException e) {
                    WmcLog.WMCLog("responseBody=zxx=" + e.toString());
                    groupCallBack.onFailed();
                }
            }
        }, params);
    }
}
