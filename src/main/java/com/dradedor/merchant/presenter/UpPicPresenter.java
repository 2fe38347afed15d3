/*
 * Uploads a picture file to Api.UPPIC through UpdateHeaderPicMode and returns the PicUpBean reply
 * to WebViewActivity.picPath. The class implements UpdateHeaderPicLisentener, and only its File
 * overload issues a request.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.IUpdateHeaderPic;
import com.dradedor.merchant.model.UpdateHeaderPicMode;
import com.dradedor.merchant.presenter.bean.PicUpBean;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.utils.Api;

import java.io.File;

public class UpPicPresenter implements UpdateHeaderPicLisentener {
    Activity mActivity;
    private final UpdateHeaderPicMode mUpdateHeaderPicMode;

    public UpPicPresenter(Activity activity) {
        mActivity = activity;
        mUpdateHeaderPicMode = new UpdateHeaderPicMode();
    }


    /**
     * size and oridinal are not sent; the callback captures them and hands them back with the
     * reply unchanged.
     */
    public void getHeaderPic(String token, File file, int size, int oridinal) {
        mUpdateHeaderPicMode.getHeaderPic(Api.UPPIC, token, file, PicUpBean.class, new IUpdateHeaderPic.IUpdateHeaderPicCallBack() {
            // mActivity must be a WebViewActivity, or this cast throws ClassCastException.
            @Override
            public void onStatus(Object response) {
                ((WebViewActivity) mActivity).picPath(response, size, oridinal);
            }

            @Override
            public void onFailed() {
                Api.toLogin(mActivity);
            }
        });
    }

    @Override
    public void getHeaderPic(String token, String picKey, String picValue, String file) {

    }
}
