package com.dradedor.merchant.presenter.bean;

/**
 * One row of a product list: name, icon address and the page it opens.
 */
public class CarProductBean {
    private String name;
    private String icon;
    private String uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
