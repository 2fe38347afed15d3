/*
 * Posts a params map to a URL with OkHttpUtil.post and writes the reply body to the log. The
 * IUpdateLogCallBack passed in is not called on either the success or the failure path, so callers
 * get no result from this method.
 */
package com.dradedor.merchant.model;

import com.dradedor.merchant.utils.OkHttpUtil;
import com.dradedor.merchant.utils.WmcLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**上传日志*/
public class UpdateLogMode implements IUpdateLogModel {



    /**
     * params is a Map<String, Object> and is handed to OkHttpUtil.post as given.
     */
    @Override
    public void updateLog(String url,  Map<String, Object> params, final IUpdateLogCallBack back) {
        WmcLog.WMCLog("updateLog  responseBody==" + url);

        OkHttpUtil.post(url, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body with string() consumes it; its content is only logged.
                String responseBody = response.body().string();
                WmcLog.WMCLog("updateLog  responseBody==" + responseBody);


            }
        }, params);
    }
}
