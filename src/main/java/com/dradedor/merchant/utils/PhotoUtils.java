/*
 * Turns an image Uri into a path that the caller can open as a File. getPath tries the cheap
 * answers first. For the file scheme it takes the Uri's own path. For primary-volume documents it
 * builds the external storage path. Otherwise it reads the MediaStore DATA column through
 * queryData, and readable confirms that the file exists and can be read. Only when these fail does
 * copyToCache stream the content into a new file in the app cache folder, so the result may be the
 * original file or a private copy. Errors in queryData and copyToCache are logged through WmcLog
 * and become null.
 */
package com.dradedor.merchant.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picture Uri into a file path.
 */
public class PhotoUtils {

    /**
     * file:// gives its path; a document or content:// Uri is looked up in MediaStore, and when
     * that yields no readable file its bytes are copied into the cache folder. Null when nothing
     * can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // A document id has the form "<type>:<rest>". An id without a colon yields one
            // element, fails both split.length > 1 checks and goes straight to the copy.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                // Unlike the media branch, this path is returned without a readable() check.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // Only the images table is searched, with the part after the colon used as the row
                // _ID. For example, "image:42" selects _ID = 42.
                String path = queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                if (readable(path)) {
                    return path;
                }
            }
            // Any other document provider, or a media lookup with no readable result, falls back
            // to copying the bytes.
            return copyToCache(context, uri);
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // A plain content Uri is queried as it is, with no selection, and the first row's DATA
            // value is used.
            String path = queryData(context, uri, null, null);
            if (readable(path)) {
                return path;
            }
            return copyToCache(context, uri);
        }
        // Any other scheme, or none, gives the raw path, which may be null.
        return uri.getPath();
    }

    private static boolean readable(String path) {
        // A null or empty path is rejected before any File is made. canRead is false both for a
        // missing file and for one without read permission.
        return !TextUtils.isEmpty(path) && new File(path).canRead();
    }

    /**
     * Gives the first row's DATA value, or null when the query returns no cursor, no rows or no
     * such column, or when it throws.
     */
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column, and that case
                // becomes null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            WmcLog.WMCLog("PhotoUtils query failed " + e.toString());
        } finally {
            // Runs on every exit, including the early return above, so the cursor is closed once.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The millisecond time keeps successive picks from overwriting each other. The extension
        // is always .jpg, whatever the content type.
        File target = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream may return null. Returning here happens before the FileOutputStream
            // is made, so no empty file is created.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The path is returned only after the whole stream has been written. Both streams are
            // still closed by the finally block.
            return target.getPath();
        } catch (IOException | SecurityException e) {
            // A SecurityException, which is raised when the app may not read the Uri, is handled
            // like an I/O error and gives null.
            WmcLog.WMCLog("PhotoUtils copy failed " + e.toString());
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
