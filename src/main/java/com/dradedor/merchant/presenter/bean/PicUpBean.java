/*
 * Holds the picture-upload reply; only data is read, and it carries the stored picture's id and
 * address as strings. The setters let Data be filled in code too.
 */
package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the picture upload: the stored picture's id and address.
 */
public class PicUpBean {
    /**
     * No code field exists, so success can be judged only by data and its fields being non-null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
