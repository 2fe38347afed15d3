/*
 * Builds every endpoint as a constant on HOST when the class loads, so the system property must be
 * set before Api is first used. The signed-in user is kept in one private SharedPreferences file
 * under four keys. setUserInfo writes all four keys, each single setter changes one, and
 * clearUserInfo removes them all. The version helpers read the app's own package info.
 */
package com.dradedor.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dradedor.merchant.ui.activity.LoginActivity;

/**
 * Server addresses and the signed-in user. The server base address is the system property
 * "merchant.server"; without it the app talks to a merchant server on this machine.
 */
public class Api {
    /**
     * Read once; every address below is joined onto it, so they all share the same base.
     */
    public static final String HOST = System.getProperty("merchant.server", "http://127.0.0.1:18080");

    public static final String Login = HOST + "/api/login";
    public static final String GETSTATUS = HOST + "/api/status";
    public static final String GETSMS = HOST + "/api/sms";
    public static final String MENUS = HOST + "/api/menus";
    public static final String ICON = HOST + "/api/icons";
    public static final String GETMERCHANT = HOST + "/api/merchant";
    public static final String MERCHANTTYPE = HOST + "/api/merchant/type";
    public static final String NICKNAMES = HOST + "/api/nickname";
    public static final String UPDATEPASS = HOST + "/api/password";
    public static final String UPPIC = HOST + "/api/upload";
    public static final String HEADERURL = HOST + "/api/avatar";
    public static final String LOG = HOST + "/api/log";
    public static final String REPLACEPHONE = HOST + "/api/phone";
    public static final String VERSIONURL = HOST + "/api/version";

    // Pages opened in WebViewActivity.
    public static final String STOREACCESS = HOST + "/page/store";
    public static final String QRTABLE = HOST + "/page/table";
    public static final String VERIFYCODE = HOST + "/page/verify";
    public static final String THIRDVERIFYCODE = HOST + "/page/thirdverify";
    public static final String BINDPHONE = HOST + "/page/bindphone";
    public static final String CHANGEPASSWORD = HOST + "/page/changepassword";

    /** The code the server answers with when the token is missing or no longer valid. */
    public static final int EROOR_CODE = 401;

    /**
     * Name of the preferences file; every user field is a key inside it.
     */
    private static final String USER = "user_info";

    /**
     * A null activity is ignored. Otherwise the login screen is started on top, and the caller is
     * not finished.
     */
    public static void toLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    /** Stores the user the server signed in. */
    public static void setUserInfo(Context context, String token, String userId, String nickname, String headerUrl) {
        // apply() updates memory at once and writes to disk in the background, so a getter called
        // right after already sees the new values.
        user(context).edit().putString("token", token).putString("id", userId)
                .putString("nickname", nickname).putString("header", headerUrl).apply();
    }

    public static String getUserToken(Context context) {
        // An empty string, not null, means no token is stored. OkHttpUtil sends no token header
        // for an empty token.
        return user(context).getString("token", "");
    }

    public static String getUserId(Context context) {
        return user(context).getString("id", "");
    }

    public static String getNickname(Context context) {
        return user(context).getString("nickname", "");
    }

    public static void setNickname(Context context, String nickname) {
        user(context).edit().putString("nickname", nickname).apply();
    }

    public static String getUserHeaderUrl(Context context) {
        return user(context).getString("header", "");
    }

    public static void setUserHeaderUrl(Context context, String url) {
        user(context).edit().putString("header", url).apply();
    }

    public static void clearUserInfo(Context context) {
        // Removes every key, the token included, so each getter then returns an empty string.
        user(context).edit().clear().apply();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package; a lookup failure is rethrown as an unchecked
            // exception rather than returned as null.
            throw new IllegalStateException(e);
        }
    }

    /** The app's version code, as text holding an int. */
    public static String getVersionCode(Context context) {
        // The int code is turned into text, for example 12 becomes "12".
        return String.valueOf(packageInfo(context).versionCode);
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }
}
