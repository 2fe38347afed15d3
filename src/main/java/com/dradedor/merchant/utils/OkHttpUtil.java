package com.dradedor.merchant.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * All server requests go through one shared client and are sent asynchronously; the reply (or the
 * failure) goes to the given Callback on OkHttp's thread. The signed-in user's token travels in
 * the "token" header.
 */
public class OkHttpUtil {
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");

    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * GET with params as URL query.
     */
    public static void get(String url, String token, Callback callback, Map<String, String> params) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Callers hand in raw maps, so a value is not always a String.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf((Object) entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        send(builder, token, callback);
    }

    /**
     * POST form without token.
     */
    public static void post(String url, Callback callback, Map<String, Object> params) {
        Request.Builder builder = new Request.Builder().url(url).post(form(params));
        send(builder, "", callback);
    }

    /**
     * POST form with token.
     */
    public static void posttoken(String url, String token, Callback callback, Map<String, Object> params) {
        Request.Builder builder = new Request.Builder().url(url).post(form(params));
        send(builder, token, callback);
    }

    /**
     * Uploads the file value in folder key as part "file", then params as text parts.
     */
    public static void postPic(String url, String token, String key, String value, Callback callback, Map<String, Object> params) {
        File file = new File(key, value);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", value, RequestBody.create(IMAGE, file));
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        send(builder, token, callback);
    }

    /**
     * Uploads file as part "file".
     */
    public static void postPic(String url, String token, File file, Callback callback) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(IMAGE, file))
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        send(builder, token, callback);
    }

    private static RequestBody form(Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return form.build();
    }

    private static void send(Request.Builder builder, String token, Callback callback) {
        // An empty token (signed out, or a call that needs none) sends no header at all.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        mClient.newCall(builder.build()).enqueue(callback);
    }
}
