/*
 * Contract for changing a nickname, with the reply class supplied.
 */
package com.dradedor.merchant.presenter;

public interface SetNickNameLisentener {
    void setName(String token,String nichname,Class classMy);
}
