/*
 * Issues a GET request with a token and parameters through OkHttpUtil. It parses the reply with
 * Gson into the caller's class and hands the result to an ISetNickNameModel.IGroupCallBack,
 * through onStatus on success or onFailed otherwise.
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

public class SetNickNameMode implements ISetNickNameModel {
    /**
     * classMy sets the runtime type of the object onStatus receives; the caller casts it back.
     */
    @Override
    public void setName(String url, String token, final Class classMy, Map<String, String> params, final ISetNickNameModel.IGroupCallBack groupCallBack) {

        // A network failure is logged and reported through onFailed.
        OkHttpUtil.get(url, token, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("responseBody=xxxxMerchanttypeMode=" + e.toString());
                groupCallBack.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string. No HTTP status check is made here, so error
                // replies are parsed like any other.
                String responseBody = response.body().string();
                WmcLog.WMCLog("responseBody=xxxxMerchanttypeMode=" + responseBody);
                try {
                    // Only JsonSyntaxException turns into onFailed; other exceptions thrown while
                    // reading or parsing leave onResponse.
                    Object object = new Gson().fromJson(responseBody, classMy);
                    // Malformed JSON is reported through onFailed too.
                    groupCallBack.onStatus(object);
                } catch (JsonSyntaxException e) {
                    WmcLog.WMCLog("responseBody=zxx=" + e.toString());
                    groupCallBack.onFailed();
                }
            }
        }, params);
    }
}
