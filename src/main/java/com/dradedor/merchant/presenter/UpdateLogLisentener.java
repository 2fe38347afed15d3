/*
 * Contract for sending a log message tagged with an app id.
 */
package com.dradedor.merchant.presenter;

public interface UpdateLogLisentener {
    void updatelog(String appid, String msg);
}
