package com.dradedor.merchant.presenter.bean;

/**
 * Reply of the status request: true when the app is closed.
 */
public class GetStatusBean {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
