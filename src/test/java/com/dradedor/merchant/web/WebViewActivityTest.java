/*
 * Robolectric tests that open WebViewActivity on a page under Api.HOST and drive it the way the
 * page would, by calling its bridge handlers (wmUpload, wmLocation, wmLogin, wmPay) or by
 * long-pressing an image. Each test then checks what the activity hands back: the started activity
 * and request code, the toast, the DownloadManager request, or the JavaScript callback it loads
 * into the WebView. setUp runs TestSupport.server() and TestSupport.signIn() before building the
 * activity, and the tests expect a token header of "token-" plus TestSupport.PHONE. The shadow
 * WebView records every loaded URL and header, so results are read back from it.
 */
package com.dradedor.merchant.web;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dradedor.merchant.R;
import com.dradedor.merchant.TestSupport;
import com.dradedor.merchant.ui.activity.LoginActivity;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.utils.Api;
import com.donkingliang.imageselector.ImageSelectorActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = Api.HOST + "/page/orders";
    private WebViewActivity activity;
    /**
     * The Robolectric shadow of the activity's WebView, read for loaded URLs and headers and used
     * to set hit-test and back-stack state.
     */
    private ShadowWebView page;

    @Before
    public void open() {
        TestSupport.server();
        TestSupport.signIn();
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("weburl", PAGE)).setup().get();
        page = shadowOf(activity.webview);
    }

    @After
    public void unpay() {
        // sPaidForTest in PayTask is static, so a true left by wmPay would make later tests see
        // paid answers.
        PayTask.setPaidForTest(false);
    }

    private void call(String handler, String data) {
        // The main looper is idled afterwards so work the handler posted to the main thread runs
        // before the test checks results.
        activity.webview.callHandler(handler, data, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String callback(String name) {
        // Results come back as a loaded URL such as javascript:wmUploadCallback('{...}'), so this
        // waits until the last load starts with that prefix. It returns the text between the first
        // and last single quote, here {...}.
        TestSupport.waitFor(() -> page.getLastLoadedUrl().startsWith("javascript:" + name + "('"));
        String js = page.getLastLoadedUrl();
        return js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\''));
    }

    private void toast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageOpensWithTokenShowsTitleAndGoesBackFirst() {
        assertEquals(PAGE, page.getLastLoadedUrl());
        // The first load must carry the signed-in token as an extra HTTP header, not only in the
        // URL.
        assertEquals("token-" + TestSupport.PHONE, page.getLastAdditionalHttpHeaders().get("token"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webview.getSettings().getMixedContentMode());
        page.getWebChromeClient().onReceivedTitle(activity.webview, "订单");
        assertEquals("订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // With history available, back calls goBack once and leaves the activity open. Without
        // history, the same click finishes the activity.
        page.setCanGoBack(true);
        activity.findViewById(R.id.wmc_back).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.setCanGoBack(false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.wmc_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wmUploadCompressesAndUploadsEachPicture() throws Exception {
        // "multiple" is expected to open the picker with EXTRA_SINGLE false under request code
        // 110. The 300×300 limits are below the 1200×900 test images, so each picture has to
        // shrink.
        call("wmUpload", "{\"type\":\"multiple\",\"maxWidth\":300,\"maxHeight\":300}");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(110, pick.requestCode);
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertFalse(pick.intent.getBooleanExtra(ImageSelectorActivity.EXTRA_SINGLE, true));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = new File(activity.getCacheDir(), "pic" + i + ".jpg");
            ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", f);
            paths.add(f.getPath());
        }
        // The picker result is sent back under the "select_result" key with both file paths.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        JSONArray data = new JSONObject(callback("wmUploadCallback")).getJSONArray("data");
        assertEquals(2, data.length());
        for (int i = 0; i < 2; i++) {
            // Uploads are numbered from 1 in the order they were picked: ids "1" and "2" map to
            // /uploads/1.jpg and /uploads/2.jpg.
            assertEquals(String.valueOf(i + 1), data.getJSONObject(i).getString("id"));
            String url = data.getJSONObject(i).getString("url");
            assertEquals(Api.HOST + "/uploads/" + (i + 1) + ".jpg", url);
            byte[] sent = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
            // The uploaded file is downloaded again. It must be smaller than the original, which
            // shows it was compressed before sending.
            assertTrue(sent.length < new File(paths.get(i)).length());
        }
    }

    @Test
    public void wmLocationAsksPermissionThenSendsThePosition() throws Exception {
        String[] coarse = {Manifest.permission.ACCESS_COARSE_LOCATION};
        call("wmLocation", "{}");
        // Location uses permission request code 105. A denied result only shows the permission
        // toast and sends no callback.
        assertEquals(105, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(105, coarse, new int[]{PackageManager.PERMISSION_DENIED});
        toast("为了您更好的使用,请开启定位权限！");

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The fix is simulated and the permission granted before the grant result is delivered, so
        // a position is already available when the grant triggers the lookup.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(coarse);
        activity.onRequestPermissionsResult(105, coarse, new int[]{PackageManager.PERMISSION_GRANTED});
        JSONObject position = new JSONObject(callback("wmLocationCallback")).getJSONObject("data");
        // Coordinates come back unchanged, 31.23 and 121.47, within 1e-6.
        assertEquals(31.23, position.getDouble("latitude"), 1e-6);
        assertEquals(121.47, position.getDouble("longitude"), 1e-6);
    }

    @Test
    public void wmLoginReturnsTheSignInToThePage() throws Exception {
        call("wmLogin", "{}");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen is built from the exact intent the activity started, then filled in and
        // submitted.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(TestSupport.PHONE);
        ((EditText) screen.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
        screen.findViewById(R.id.bt_login).performClick();
        TestSupport.waitFor(screen::isFinishing);
        // LoginActivity finishes with result code 3. That code and its result intent are passed
        // back, and the page then receives the token.
        assertEquals(3, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(login.intent, 3, shadowOf(screen).getResultIntent());
        assertEquals("token-" + TestSupport.PHONE,
                new JSONObject(callback("wmLoginCallback")).getJSONObject("data").getString("token"));
    }

    @Test
    public void wmPayRunsWeChatOrAlipay() {
        // wmPayType 1 takes a key=value string. The only check is that it raises no toast.
        call("wmPay", "{\"wmBiz\":\"appId=wx5e1a&partnerId=1900000109&prepayId=wx2017&package=Sign=WXPay"
                + "&nonceStr=5K8264ILTK&timeStamp=1412000000&sign=C380BEC2BFD727A4B6845133519F3AD6\",\"wmPayType\":1}");
        assertEquals(0, ShadowToast.shownToastCount());
        // wmPayType 2 goes through PayTask.payV2, which answers 6001 until setPaidForTest(true)
        // and 9000 after it. The failure toast, then the success toast, follow from that.
        String alipay = "{\"wmBiz\":\"app_id=2014&biz_content=%7B%22out_trade_no%22%3A%2201%22%7D&sign=ab%2Bc\",\"wmPayType\":2}";
        call("wmPay", alipay);
        toast("支付失败");
        PayTask.setPaidForTest(true);
        call("wmPay", alipay);
        toast("支付成功");
    }

    private void longPressSave(String extra) {
        // A long press is faked by setting an IMAGE_TYPE hit result whose extra is the image
        // source, then opening the context menu.
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, extra));
        activity.openContextMenu(activity.webview);
        shadowOf(Looper.getMainLooper()).idle();
        // The first item of the resulting dialog is the save action. The looper is idled again so
        // its toast appears before the caller checks it.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressSavesUrlAndBase64Images() {
        // Storage permission is granted up front, so every save below reaches the saving code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        longPressSave(Api.HOST + "/uploads/qr.png");
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // An http image URL is handed to DownloadManager as one request.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());

        // A blob: source cannot be saved and shows the failure toast.
        longPressSave("blob:" + PAGE + "/9f3c");
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        longPressSave("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // A data: URI is decoded and written directly, so the DownloadManager count stays at 1.
        // The file lands in DCIM/DownLoads with a .jpg name.
        assertEquals(1, shadowOf(dm).getRequestCount());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/DownLoads").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // After writing, a media-scanner broadcast is sent for that exact file's URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }
}
