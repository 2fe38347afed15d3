/*
 * Sorts a permission request's results into a granted list and a denied list, and passes each
 * non-empty list to the matching callback.
 */
package com.dradedor.merchant.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a permission request's answer into the granted and the denied permissions.
 */
public class PermissionUtil {

    public interface OnRequestPermissionsResultCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean hasCameraDenied);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnRequestPermissionsResultCallbacks callbacks) {
        if (permissions == null || grantResults == null || callbacks == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Pairs permissions with results by index and stops at the end of the shorter array.
        // Example: camera denied and storage granted gives onPermissionsGranted with [storage] and
        // false, then onPermissionsDenied with [camera] and true. Empty arrays call neither
        // callback.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied, denied.contains(Manifest.permission.CAMERA));
        }
    }
}
