package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the password request.
 */
public class UpdatePassBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
