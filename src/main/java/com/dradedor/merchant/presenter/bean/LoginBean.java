/*
 * Holds the login reply as Gson fills it from JSON, matching keys to field names. LoginActivity
 * checks code, shows msg on failure and on success stores token, id, nickname and header through
 * Api.setUserInfo.
 */
package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the login request; data holds the signed-in user.
 */
public class LoginBean {
    /**
     * LoginActivity treats 0 as success; any other value makes it show msg in a toast.
     */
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
     * Absent from the JSON, data stays null, and LoginActivity reads it only after code is 0.
     */
    public static class Data {
        private String token;
        private String id;
        private String nickname;
        private String header;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeader() {
            return header;
        }
    }
}
