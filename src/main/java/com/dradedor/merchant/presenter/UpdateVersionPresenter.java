/*
 * Requests version information for a token and a numeric type, and passes the result back to the
 * activity that created the presenter. The constructor keeps that activity and creates the model.
 * getVersion sends the type in a parameter map to Api.VERSIONURL and asks for the response as
 * UpdateVersionBean. On success the response goes to the activity's own getVersion if it is a
 * MainActivity or Settings screen. On failure the user is sent to login.
 */
package com.dradedor.merchant.presenter;

import android.app.Activity;

import com.dradedor.merchant.model.IUpdateVersionModel;
import com.dradedor.merchant.model.UpdateVersionMode;
import com.dradedor.merchant.presenter.bean.UpdateVersionBean;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.Settings;
import com.dradedor.merchant.utils.Api;

import java.util.HashMap;

public class UpdateVersionPresenter implements UpdateVersionLisentener {
       Activity mActivity;
       private final UpdateVersionMode mUpdateVersionMode;

       public UpdateVersionPresenter(Activity mActivity) {
              this.mActivity=mActivity;
              mUpdateVersionMode = new UpdateVersionMode();
       }

       @Override
       public void getVersion(String token,int type) {
              // The type is sent as text, so type 2 becomes the string "2" under the key "type".
              HashMap map=new HashMap();
              map.put("type",""+type);
              mUpdateVersionMode.getVersion(Api.VERSIONURL, token, UpdateVersionBean.class,map, new IUpdateVersionModel.IUpdateVersionCallBack() {
                     @Override
                     public void onStatus(Object response) {
                            // Only MainActivity and Settings receive the response; for any other
                            // activity passed to the constructor the successful result is dropped
                            // silently.
                            if(mActivity instanceof  MainActivity){
                                   ((MainActivity)mActivity).getVersion(response);
                            }else if(mActivity instanceof Settings){
                                   ((Settings)mActivity).getVersion(response);
                            }
                     }

                     @Override
                     public void onFailed() {
                            // Every failure reported by the model sends the user to the login
                            // flow; there is no retry and no error message here.
                            Api.toLogin(mActivity);
                     }
              });
       }
}
