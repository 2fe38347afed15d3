/*
 * Requests a status from Api.GETSTATUS through GetEntryMode with an empty parameter map and parses
 * the reply into the class the caller passes. The reply goes to the owning activity's getStatus,
 * so that activity must be a BaseActivity.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.GetEntryMode;
import com.dradedor.merchant.model.IGetEntryModel;
import com.dradedor.merchant.ui.activity.BaseActivity;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class GetEntryModePresenter implements GetEntryModeLisentener {
    Activity mActivity;
    private final GetEntryMode mGetEntryMode;

    public GetEntryModePresenter(Activity activity) {
        mActivity = activity;
        mGetEntryMode = new GetEntryMode();
    }


    public void getStatus(Class classMy) {
        HashMap map = new HashMap();
        mGetEntryMode.getStatus(Api.GETSTATUS, classMy, map,new IGetEntryModel.IGroupCallBack() {
            @Override
            public void onStatus(Object response) {
                ((BaseActivity) mActivity).getStatus(response);
            }

            // Failure is ignored here: nothing is shown and there is no login redirect.
            @Override
            public void onFailed() {
            }
        });
    }
}
