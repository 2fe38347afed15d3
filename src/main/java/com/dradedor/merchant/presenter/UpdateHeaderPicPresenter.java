/*
 * Updates the header picture through UpdateHeaderPicMode at Api.HEADERURL using the four-string
 * overload; the File overload has an empty body. The reply goes to setHeaderPic on Settings or
 * MainActivity, whichever hosts the presenter, and a failure sends the activity to login.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.IUpdateHeaderPic;
import com.dradedor.merchant.model.UpdateHeaderPicMode;
import com.dradedor.merchant.presenter.bean.UpdateHeaderPicBean;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.Settings;
import com.dradedor.merchant.utils.Api;

import java.io.File;
import java.util.HashMap;

public class UpdateHeaderPicPresenter implements UpdateHeaderPicLisentener {
    Activity mActivity;
    private final UpdateHeaderPicMode mUpdateHeaderPicMode;

    public UpdateHeaderPicPresenter(Activity activity) {
        mActivity = activity;
        mUpdateHeaderPicMode = new UpdateHeaderPicMode();
    }

    @Override
    public void getHeaderPic(String token, File file, int size, int oridinal) {
    }


    public void getHeaderPic(String token, String pic, String key, String file) {
        HashMap map = new HashMap();
        // The pic argument is sent under the file key, while key and file are passed to the model
        // as separate arguments, so the file parameter is not the value stored under the file key.
        map.put("file",pic);
        mUpdateHeaderPicMode.getHeaderPic(Api.HEADERURL,token,key,file,UpdateHeaderPicBean.class,map,new IUpdateHeaderPic.IUpdateHeaderPicCallBack() {
            @Override
            public void onStatus(Object response) {
                // Any other activity type receives nothing, and no error is raised.
                if(mActivity instanceof Settings){
                    ((Settings)mActivity).setHeaderPic(response);
                }else if(mActivity instanceof MainActivity){
                    ((MainActivity)mActivity).setHeaderPic(response);
                }
            }
            @Override
            public void onFailed() {
                Api.toLogin(mActivity);
            }
        });
    }
}
