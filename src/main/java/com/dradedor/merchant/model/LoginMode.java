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
 * Posts the login form (no token) and hands the parsed reply to the callback.
 */
public class LoginMode implements ILoginModel {
    @Override
    public void login(String url, final Class classMy, Map<String, Object> params, final ILoginModel.ILoginCallBack loginCallBack) {

        // A network failure is logged and reported through onFailed.
        OkHttpUtil.post(url, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("responseBody=LoginMode=" + e.toString());
                loginCallBack.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp response body can be read only once, so it is kept for both the log
                // and parsing.
                String responseBody = response.body().string();
                WmcLog.WMCLog("responseBody=LoginMode=" + responseBody);
                try {
                    Object object = new Gson().fromJson(responseBody, classMy);
                    // Malformed JSON is reported through onFailed too.
                    loginCallBack.onStatus(object);
                } catch (JsonSyntaxException e) {
                    WmcLog.WMCLog("responseBody=zxx=" + e.toString());
                    loginCallBack.onFailed();
                }
            }
        }, params);
    }
}
