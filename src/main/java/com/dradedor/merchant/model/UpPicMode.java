/*
 * Sends a GET through OkHttpUtil with an empty token string and the given parameters. It parses
 * the body with Gson into classMy and reports it through IUpPicModel.IGroupCallBack, using picPath
 * for a parsed reply and onFailed for network errors or bad JSON.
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

public class UpPicMode implements IUpPicModel {
    /**
     * Unlike the other models, the result goes to picPath rather than onStatus.
     */
    @Override
    public void upPic(String url, final Class classMy, Map<String, String> params, final IUpPicModel.IGroupCallBack groupCallBack) {

        // This request carries no caller-supplied token, unlike the other models; a network
        // failure is logged and reported through onFailed.
        OkHttpUtil.get(url, "", new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                WmcLog.WMCLog("responseBody=IGetEntryModel=" + e.toString());
                groupCallBack.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and logged. Any HTTP status reaches this point, because
                // nothing checks it before parsing.
                String responseBody = response.body().string();
                WmcLog.WMCLog("responseBody=IGetEntryModel=" + responseBody);
                try {
                    Object object = new Gson().fromJson(responseBody, classMy);
                    // The parsed object is passed on as type classMy; a JsonSyntaxException
                    // instead leads to onFailed after logging.
                    groupCallBack.picPath(object);
                } catch (JsonSyntaxException e) {
                    WmcLog.WMCLog("responseBody=zxx=" + e.toString());
                    groupCallBack.onFailed();
                }
            }
        }, params);
    }
}
