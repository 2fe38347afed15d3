package com.dradedor.merchant.presenter;

/**
 * Takes the user token and the version type sent to the server.
 */
public interface UpdateVersionLisentener {
    void getVersion(String token, int type);
}
