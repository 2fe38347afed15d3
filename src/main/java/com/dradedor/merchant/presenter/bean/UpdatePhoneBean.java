package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the phone change request.
 */
public class UpdatePhoneBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
