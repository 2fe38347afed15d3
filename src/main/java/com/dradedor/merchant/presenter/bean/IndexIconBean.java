package com.dradedor.merchant.presenter.bean;

import java.util.List;

/**
 * Reply of the banner request: one image and the page it opens per slide.
 */
public class IndexIconBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
