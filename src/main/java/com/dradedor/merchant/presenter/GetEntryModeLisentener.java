/*
 * Contract for requesting a status parsed into a caller-given class.
 */
package com.dradedor.merchant.presenter;

public interface GetEntryModeLisentener {
    public void getStatus(Class classMy);
}
