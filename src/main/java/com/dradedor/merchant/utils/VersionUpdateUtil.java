/*
 * Offers an app update from an UpdateVersionBean and, if the user accepts, hands the package
 * download to the system DownloadManager. showUpdateDialog takes the version name and URL from
 * bean.getData() and passes that data object to download. download builds the request, enqueues it
 * and reports the outcome with a toast. The package is saved in the public Downloads folder, and
 * the system notification stays after completion.
 */
package com.dradedor.merchant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.dradedor.merchant.presenter.bean.UpdateVersionBean;

/**
 * Offers a newer version of the app and downloads it with the system download manager.
 */
public class VersionUpdateUtil {

    public static void showUpdateDialog(final Activity activity, final UpdateVersionBean bean) {
        // A finishing activity can no longer show a dialog, and a reply without data has no name
        // or URL to offer, so both cases simply return.
        if (activity == null || activity.isFinishing() || bean == null || bean.getData() == null) {
            return;
        }
        final UpdateVersionBean.Data data = bean.getData();
        // With setCancelable(false), the back key and outside taps do not close the dialog; only
        // the two buttons do.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("新版本 " + data.getName() + " 已发布，是否立即更新？")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the download is enqueued, so a failure
                        // toast appears with no dialog left open.
                        download(activity, data);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static void download(Activity activity, UpdateVersionBean.Data data) {
        try {
            // A null or malformed URL makes Uri.parse or the Request constructor throw. The catch
            // below turns that into the failure toast.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getUrl()));
            request.setTitle("新版本 " + data.getName());
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file name comes from the version name. For example, name "2.1" is saved as
            // Downloads/merchant_2.1.apk.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "merchant_" + data.getName() + ".apk");
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // The returned id is only logged. Nothing here tracks the download's progress or
            // result.
            long id = manager.enqueue(request);
            WmcLog.WMCLog("download new version id=" + id + " url=" + data.getUrl());
            Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            WmcLog.WMCLog("download new version failed " + e.toString());
            Toast.makeText(activity, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
