package com.dradedor.merchant.utils;

import android.util.Log;

/**
 * App log: every line goes to logcat under one fixed tag.
 */
public class WmcLog {
    private static final String TAG = "WMC";

    public static void WMCLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
