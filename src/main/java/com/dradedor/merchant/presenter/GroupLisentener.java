/*
 * Contract for loading menu groups, given a token.
 */
package com.dradedor.merchant.presenter;

public interface GroupLisentener {
    void getGroup(String token);
}
