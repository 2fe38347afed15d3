package com.dradedor.merchant.view;

/**
 * The home page as its presenters see it: each method gets the parsed reply of one request.
 */
public interface IIndexView {
    /** Banner images (IndexIconBean). */
    void showIcon(Object obj);

    /** Merchant figures (MerchantsBean). */
    void getMerchanttypes(Object obj);

    /** Menus (MenuBean). */
    void setGroup(Object obj);
}
