package com.dradedor.merchant.presenter;

/**
 * MerchantsPresenter passes mer to the model along with Api.GETMERCHANT.
 */
public interface MerchantsLisentener {
    void getMerchants(String mer);
}
