/*
 * Posts params with a token through OkHttpUtil.posttoken. It hands the reply, parsed by Gson into
 * the caller's classMy, to an IUpdatePhoneCallBack, which also hears of network errors and bad
 * JSON through onFailed.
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

public class UpdatePhoneMode implements IUpdatePhoneModel {


    /**
     * params is a Map<String, Object>, unlike the String maps the GET-based models send, and goes
     * to posttoken as given.
     */
    @Override
    public void updatePhone(String url, String token, final Class classMy, Map<String, Object> params, final IUpdatePhoneCallBack updateCallBack) {

        // Posts with the token; a network failure is logged and reported through onFailed.
        OkHttpUtil.posttoken(url, token, new Callback() {
            @Override
            public void onFailure(Call call,final IOException e) {
                WmcLog.WMCLog("responseBody=UpdatePhoneMode=" + e.toString());
                updateCallBack.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and logged. No HTTP status check comes before the parse.
                String responseBody = response.body().string();
                WmcLog.WMCLog("responseBody==" + responseBody);
                try {
                    Object object = new Gson().fromJson(responseBody, classMy);
                    // onStatus receives whatever Gson builds from the body as classMy; malformed
                    // JSON is reported through onFailed.
                    updateCallBack.onStatus(object);
                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException is handled; it is logged before onFailed is called.
                    WmcLog.WMCLog("responseBody=zxx=" + e.toString());
                    updateCallBack.onFailed();
                }

            }
        }, params);

    }
}
