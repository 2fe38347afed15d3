/*
 * Two overloads for uploading a picture: one from a File, one from strings.
 */
package com.dradedor.merchant.presenter;

import java.io.File;

public interface UpdateHeaderPicLisentener {
    public void getHeaderPic(String token, File file, int size, int oridinal);

    public void getHeaderPic(String token, String pic, String key, String file);
}
