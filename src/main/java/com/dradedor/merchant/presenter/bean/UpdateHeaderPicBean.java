package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the avatar upload; data.callback_img is the new avatar's address.
 */
public class UpdateHeaderPicBean {
    private String msg;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String callback_img;

        public String getCallback_img() {
            return callback_img;
        }
    }
}
