/*
 * Holds the nickname reply as Gson fills it: code, msg, and data carrying the resulting nickname.
 */
package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the nickname request.
 */
public class NickNameBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Only nickname is read from data; any other key under data is ignored by Gson.
     */
    public static class Data {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
