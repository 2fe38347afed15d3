// Stand-in for com.github.lzyzsd.jsbridge.CallBackFunction (JsBridge library).
// Here: a handler's answer to whoever called it (the page, or Java code acting as the page).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
