/*
 * Submits a new nickname to Api.NICKNAMES through SetNickNameMode with the token and returns the
 * reply to the Settings activity's setNickName. Any failure from the model sends the activity to
 * login instead of reporting an error.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.ISetNickNameModel;
import com.dradedor.merchant.model.SetNickNameMode;
import com.dradedor.merchant.ui.activity.Settings;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class SetNickNamePresenter implements SetNickNameLisentener {
    Activity mActivity;
    private final SetNickNameMode mSetNickNameMode;

    public SetNickNamePresenter(Activity activity) {
        mActivity = activity;
        mSetNickNameMode = new SetNickNameMode();
    }


    /**
     * nichname is sent under the nickname key. classMy is passed through to the model.
     */
    public void setName(String token,String nichname,Class classMy) {
        HashMap map = new HashMap();
        map.put("nickname", nichname);
        // The token travels beside the map, not inside it, and the map carries only the nickname.
        mSetNickNameMode.setName(Api.NICKNAMES, token,classMy, map, new ISetNickNameModel.IGroupCallBack() {
            // mActivity must be Settings.
            @Override
            public void onStatus(Object response) {
                ((Settings) mActivity).setNickName(response);
            }

            @Override
            public void onFailed() {
                Api.toLogin(mActivity);
            }
        });
    }
}
