package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the SMS code request.
 */
public class GetSMSBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
