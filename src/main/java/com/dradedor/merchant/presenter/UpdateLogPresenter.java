/*
 * Posts a log message to Api.LOG through UpdateLogMode. It holds no activity, and both callbacks
 * are empty, so callers get no result or error back.
 */
package com.dradedor.merchant.presenter;

import com.dradedor.merchant.model.IUpdateLogModel;
import com.dradedor.merchant.model.UpdateLogMode;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class UpdateLogPresenter implements UpdateLogLisentener {
    private final UpdateLogMode mUpdateLogMode;

    public UpdateLogPresenter() {
        mUpdateLogMode = new UpdateLogMode();
    }


    public void updatelog(String appid, String msg) {
        HashMap map = new HashMap();
        map.put("app_id", appid);
        // level is the Integer 1 for every message sent through this presenter.
        map.put("level", 1);
        map.put("message", msg);
        mUpdateLogMode.updateLog(Api.LOG, map, new IUpdateLogModel.IUpdateLogCallBack() {
            @Override
            public void onStatus(Object response) {
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
