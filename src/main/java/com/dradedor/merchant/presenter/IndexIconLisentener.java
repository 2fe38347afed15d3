/*
 * Contract for loading icon data, given a token.
 */
package com.dradedor.merchant.presenter;

public interface IndexIconLisentener {
    void getIcon(String token);
}
