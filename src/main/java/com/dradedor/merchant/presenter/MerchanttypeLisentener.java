package com.dradedor.merchant.presenter;

/**
 * MerchanttypePresenter receives token as mer and sends type in the map.
 */
public interface MerchanttypeLisentener {
    void gettype(String token, String type, Class classMy);
}
