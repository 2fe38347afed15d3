package com.dradedor.merchant.presenter;

/**
 * MerchantsPresenter passes token to the model along with Api.GETMERCHANT.
 */
public interface MerchantsLisentener {
    void getMerchants(String token);
}
