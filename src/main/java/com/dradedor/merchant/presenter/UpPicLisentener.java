package com.dradedor.merchant.presenter;

/**
 * A single method taking only the class ss, with no token.
 */
public interface UpPicLisentener {
    public void upPic(Class ss);

}
