/*
 * Contract for changing a password: current, new, confirmation, and reply class.
 */
package com.dradedor.merchant.presenter;

public interface SetPassLisentener {
    void setPass(String token, String mPass, String mNew1, String mNew2, Class classMy);
}
