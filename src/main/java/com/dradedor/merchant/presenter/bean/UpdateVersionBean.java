package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the version request: the newest version's number, name and download address.
 */
public class UpdateVersionBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int num;
        private String name;
        private String url;

        public int getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
