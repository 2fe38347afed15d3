package com.dradedor.merchant.presenter;

/**
 * MerchanttypePresenter sends type in the map.
 */
public interface MerchanttypeLisentener {
    void gettype(String token, String type, Class classMy);
}
