package com.dradedor.merchant.presenter;

/**
 * Takes mOs as text and mVerCode as an int.
 */
public interface UpdateVersionLisentener {
    void getVersion(String mOs, int mVerCode);
}
