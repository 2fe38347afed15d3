// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView (JsBridge library), a WebView whose page
// can call Java handlers by name. Own page-side protocol: the page calls
// WebViewJavascriptBridge.callHandler(name, data, callbackId); the handler runs on the main
// thread, and its answer goes back by
// javascript:window.onBridgeCallback && window.onBridgeCallback(callbackId, data)
// (only when a callbackId was given).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new PageBridge(), "WebViewJavascriptBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(name, handler);
        }
    }

    /** Runs the handler registered under name on the main thread, as a page call would. */
    public void callHandler(final String name, final String data, final CallBackFunction cb) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = mHandlers.get(name);
                if (handler != null) {
                    handler.handler(data, cb != null ? cb : new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                        }
                    });
                }
            }
        });
    }

    /** The page-side object; public so the WebView may call it by reflection. */
    public final class PageBridge {
        @JavascriptInterface
        public void callHandler(String name, String data, final String callbackId) {
            BridgeWebView.this.callHandler(name, data, new CallBackFunction() {
                @Override
                public void onCallBack(final String answer) {
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl("javascript:window.onBridgeCallback && window.onBridgeCallback("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")");
                        }
                    });
                }
            });
        }
    }
}
