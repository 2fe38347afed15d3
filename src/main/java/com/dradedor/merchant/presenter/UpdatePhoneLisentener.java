/*
 * Contract for replacing a phone number using a code and token.
 */
package com.dradedor.merchant.presenter;

public interface UpdatePhoneLisentener {
    public void updatePhone(String phone, String code, String token);
}
