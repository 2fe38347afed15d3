package com.dradedor.merchant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: it is scaled to fit maxW x maxH and written as a JPEG of about
 * 200 KB at most.
 */
public class CompressPic {

    private static final int MAX_BYTES = 200 * 1024;
    private static final int MIN_QUALITY = 30;

    /**
     * Returns the compressed copy, "compress_<millis>.jpg" next to the source, or the source file
     * itself when it cannot be decoded or written.
     */
    public static File getimage(String path, int maxW, int maxH) {
        File source = new File(path);
        if (maxW <= 0 || maxH <= 0) {
            // A page that sends no size gets the screens' default.
            maxW = 1080;
            maxH = 1080;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            WmcLog.WMCLog("CompressPic cannot decode " + path);
            return source;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxW || options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            WmcLog.WMCLog("CompressPic cannot decode " + path);
            return source;
        }
        float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        if (scale < 1f) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > MIN_QUALITY) {
            quality = Math.max(MIN_QUALITY, quality - 10);
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        File folder = source.getParentFile();
        if (folder == null || !folder.canWrite()) {
            // A read-only picture folder: write into the temp folder, which Android sets to the
            // app's cache folder.
            folder = new File(System.getProperty("java.io.tmpdir"));
        }
        File target = new File(folder, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            out.writeTo(fos);
        } catch (IOException e) {
            WmcLog.WMCLog("CompressPic write failed " + e.toString());
            return source;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        WmcLog.WMCLog("CompressPic " + path + " -> " + target.getPath() + " q=" + quality + " size=" + target.length());
        return target;
    }
}
