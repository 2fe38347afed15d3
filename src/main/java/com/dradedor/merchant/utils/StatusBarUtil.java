package com.dradedor.merchant.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers. Screens make the status bar translucent and then push their title bar down
 * by the status bar height so it does not sit under it.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar translucent. lightMode asks for dark status bar icons, which the
     * system offers from Android 6.0 on.
     */
    public static void setTranslucentStatus(Activity activity, boolean lightMode) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Adds the status bar height as top padding to the title bar holding backView and titleView,
     * when the status bar is translucent.
     */
    public static void setViewTop(Activity activity, View backView, View titleView) {
        int windowFlags = activity.getWindow().getAttributes().flags;
        if ((windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        int height = getStatusBarHeight(activity);
        // Both views sit in the title bar; the back button's parent is the bar itself.
        addTop(backView != null ? backView : titleView, height);
    }

    private static void addTop(View child, int height) {
        if (child == null || !(child.getParent() instanceof View)) {
            return;
        }
        View bar = (View) child.getParent();
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height,
                bar.getPaddingRight(), bar.getPaddingBottom());
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            // A fixed-height bar grows so its content keeps its room.
            lp.height += height;
            bar.setLayoutParams(lp);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
