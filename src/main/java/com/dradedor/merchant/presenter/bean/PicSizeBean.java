package com.dradedor.merchant.presenter.bean;

/**
 * What a page asks for when it wants pictures: "single" or several, and their largest size.
 */
public class PicSizeBean {
    private String type;
    private int maxWidth;
    private int maxHeight;

    public String getType() {
        return type;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
