package com.dradedor.merchant.presenter.bean;

/**
 * A menu group type.
 */
public class GroupBean {
    private String type;
}
