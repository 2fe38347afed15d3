package com.dradedor.merchant.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dradedor.merchant.ui.activity.UpdatePass;
import com.dradedor.merchant.ui.activity.UpdatePhoneOne;
import com.dradedor.merchant.ui.activity.tablenumber;

/**
 * The page's `api` object (WebViewActivity adds it with addJavascriptInterface): lets a page open
 * the app's own screens.
 */
public class WebViewToJs {
    private Activity mActivity;

    public WebViewToJs(Activity activity) {
        mActivity = activity;
    }

    /** 修改密码 */
    @JavascriptInterface
    public void updatePass() {
        mActivity.startActivity(new Intent(mActivity, UpdatePass.class));
    }

    /** 更换手机号 */
    @JavascriptInterface
    public void updatePhone() {
        mActivity.startActivity(new Intent(mActivity, UpdatePhoneOne.class));
    }

    /** 收款码 / 桌面码: type "11" is the shop's payment code, anything else the table code. */
    @JavascriptInterface
    public void tableNumber(String type) {
        Intent intent = new Intent(mActivity, tablenumber.class);
        // tablenumber reads the extra without a null check.
        intent.putExtra("type", type == null ? "" : type);
        mActivity.startActivity(intent);
    }
}
