// Stand-in for com.github.lzyzsd.jsbridge.BridgeHandler (JsBridge library).
// Here: a Java handler a page calls by name through BridgeWebView; function answers the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
