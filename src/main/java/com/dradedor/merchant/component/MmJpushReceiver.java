/*
 * Receives broadcasts from the push library and logs each action with a dump of its extras. It
 * acts only when a notification is opened, by starting MainActivity with those extras. onReceive
 * picks a branch by comparing the intent action with fixed action strings. printBundle formats the
 * extras for the log, reading known keys with typed getters and expanding a JSON extra into its
 * fields.
 */
package com.dradedor.merchant.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.dradedor.merchant.ui.activity.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MmJpushReceiver extends BroadcastReceiver {
    private static final String TAG = "xyvvv";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception, including the NullPointerException from an intent with no extras
        // reaching printBundle, is caught and dropped, so onReceive never throws back to the
        // broadcast system.
        try {
            Bundle extras = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(extras));
            // The constant string goes first in each equals, so a null action falls through to the
            // unhandled branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + extras.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extras.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, extras);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + extras.getInt("cn.jpush.android.NOTIFICATION_ID"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent intent2 = new Intent(context, MainActivity.class);
                // Copies every push extra into the activity intent, so MainActivity can read the
                // opened notification's data.
                intent2.putExtras(extras);
                // NEW_TASK is required when a receiver's context starts an activity.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // finished and comes to the front rather than being stacked again.
                context.startActivity(intent2);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extras.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing connection extra reads as false.
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }

    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Known keys use typed getters: the notification id as an int, the connection flag as a
        // boolean. All other keys fall back to bundle.get and its string form.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra string adds nothing to the dump, only a separate info
                // log line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                } else {
                    try {
                        // Each top-level JSON field becomes one line; for example {"a":1} gives
                        // "key:cn.jpush.android.EXTRA, value: [a - 1]". Malformed JSON is logged
                        // as an error, and that key contributes nothing.
                        JSONObject extraJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> keys = extraJson.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            sb.append("\nkey:" + key + ", value: [" + next + " - " + extraJson.optString(next) + "]");
                        }
                    } catch (JSONException unused) {
                        Logger.e(TAG, "Get message extra JSON error!");
                    }
                }
            } else {
                // bundle.get returns null for a null value, which string concatenation prints as
                // "null".
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        // Every entry starts with a newline, so an empty bundle yields an empty string and a
        // non-empty one begins with a line break.
        return sb.toString();
    }

    // Custom messages are not handled.
    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
