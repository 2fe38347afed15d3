/*
 * Contract for requesting an SMS for a phone, given a token.
 */
package com.dradedor.merchant.presenter;

public interface GetSMSLisentener {
    void getSms(String phone, String token);

}
