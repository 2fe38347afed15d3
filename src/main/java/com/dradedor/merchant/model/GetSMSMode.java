/*
 * Requests an SMS code with a GET that carries the token header and params as the query. A parsed
 * reply goes to onStatus. Both a network error and a JSON syntax error end in onFailed, all on
 * OkHttp's thread.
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
 * Asks for an SMS code and hands the parsed reply to the callback.
 */
public class GetSMSMode implements IGetSMSModel {
    @Override
    public void getSms(String url, String token, final Class classMy, Map<String, String> params, final IGetSMSModel.IGetSMSCallBack getSMSCallBack) {

        // A network failure is logged and reported through onFailed.
        OkHttpUtil.get(url, token, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("responseBody=GetSMSMode=" + e.toString());
                getSMSCallBack.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException while reading the body is thrown out of onResponse and reaches
                // neither onStatus nor onFailed.
                String responseBody = response.body().string();
                WmcLog.WMCLog("responseBody=GetSMSMode=" + responseBody);
                try {
                    Object object = new Gson().fromJson(responseBody, classMy);
                    // The HTTP status is not checked here, so a refusal that has a JSON body still
                    // arrives through onStatus.
                    getSMSCallBack.onStatus(object);
                } catch (JsonSyntaxException e) {
                    WmcLog.WMCLog("responseBody=zxx=" + e.toString());
                    getSMSCallBack.onFailed();
                }
            }
        }, params);
    }
}
