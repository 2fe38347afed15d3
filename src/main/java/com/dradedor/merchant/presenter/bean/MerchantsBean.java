/*
 * Holds the merchant-figures reply as Gson fills it: code, plus data carrying a url and two order
 * figures.
 */
package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the merchant figures request.
 */
public class MerchantsBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;
        /**
         * Both order figures are strings, kept as received; any arithmetic must parse them first
         * and handle a non-numeric or missing value.
         */
        private String ordersNum;
        private String ordersCount;

        public String getUrl() {
            return url;
        }

        public String getOrdersNum() {
            return ordersNum;
        }

        public String getOrdersCount() {
            return ordersCount;
        }
    }
}
