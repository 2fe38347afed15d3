/*
 * A recursive menu node: a section uses name and children, an entry uses name, icon and url.
 * Setters let it be built in code as well as filled by Gson.
 */
package com.dradedor.merchant.presenter.bean;

import java.util.List;

/**
 * A menu section (name and children) or one menu entry (name, icon, url).
 */
public class MenuAdapterBean {
    private String name;
    private String icon;
    private String url;
    /**
     * Stays null unless set, as on an entry, so callers must check before iterating.
     */
    private List<MenuAdapterBean> children;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<MenuAdapterBean> getChildren() {
        return children;
    }

    public void setChildren(List<MenuAdapterBean> children) {
        this.children = children;
    }
}
