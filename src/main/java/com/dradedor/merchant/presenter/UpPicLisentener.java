package com.dradedor.merchant.presenter;

/**
 * A single method taking only the reply class, with no token.
 */
public interface UpPicLisentener {
    public void upPic(Class classMy);

}
