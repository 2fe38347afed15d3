/*
 * Exercises MainActivity's home and profile tabs against the stub MerchantServer with a signed-in
 * user. The tall 360dp by 1000dp screen lets the rows under test be laid out and shown. start()
 * waits until the home tab shows server data. The helpers then find views by their shown text and
 * either click the owning row (tap) or send a real touch at a computed point (touch). opened()
 * takes the next started activity and returns its weburl extra. Tests cover tab contents, menu and
 * banner links, a rebuilt home view, a refused token, scan routing, avatar upload, update prompts
 * and the closed status.
 */
package com.dradedor.merchant.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradedor.merchant.R;
import com.dradedor.merchant.TestSupport;
import com.dradedor.merchant.component.BService;
import com.dradedor.merchant.ui.activity.ClipImageActivity;
import com.dradedor.merchant.ui.activity.LoginActivity;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.Settings;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.ui.fragment.IndexFragment;
import com.dradedor.merchant.utils.Api;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.MerchantServer;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MainScreenTest {
    /**
     * Kept so that tests can change the stub's version or closed flag before an activity starts.
     */
    private MerchantServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both texts come from the stub's reply, so seeing them means the asynchronous load has
        // finished. Tests assert on content only after this point.
        TestSupport.waitFor(() -> texts(activity).containsAll(asList("满减活动", "3456.50")));
        return activity;
    }

    private static List<String> texts(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that checks a parent before its children and returns the first match in
     * child order, or null. For a view that is not a ViewGroup the loop simply never runs.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(),
                v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        // The matched TextView is often just a label inside a clickable row, so the search climbs
        // to the nearest ancestor that has a click listener and clicks that instead.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * A real touch on the shown word's glyph farthest from the bar edge it is aligned to, so the tap reaches
     * whatever view lies there. Each glyph counts textSize wide, as CJK glyphs are: Robolectric's own text
     * measure gives a pixel a character.
     */
    private static void touch(Activity activity, String word) {
        View root = activity.getWindow().getDecorView();
        Predicate<View> shown = v -> v.isShown() && v instanceof TextView && word.equals(((TextView) v).getText().toString());
        // The word may not be shown yet after a tab switch, so the test waits for it before
        // measuring.
        TestSupport.waitFor(() -> find(root, shown) != null);
        TextView view = (TextView) find(root, shown);
        int[] bar = new int[2];
        ((View) view.getParent()).getLocationInWindow(bar);
        // Worked example: a two-glyph word with textSize 40px gives reach 40 × 1.5 = 60. That is
        // the middle of the glyph farthest from the edge the view is aligned to, since each glyph
        // counts textSize wide.
        float reach = view.getTextSize() * (word.length() - 0.5f);
        // A nonzero ALIGN_PARENT_RIGHT rule means the view is anchored on the right; this needs
        // the TextView's parent to be a RelativeLayout for the cast to hold.
        boolean right = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] != 0;
        float x = bar[0] + (right ? view.getRight() - reach : view.getLeft() + reach);
        // The view's left, right and top are relative to its parent, so the parent's window
        // position in bar is added. y is the vertical middle of the text view.
        float y = bar[1] + view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point go through normal dispatch from the decor view, so
        // whichever view lies there handles them. Idling the main looper then runs the click that
        // gets posted.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits until something has started, then takes it off the queue, so each call consumes
     * exactly one started activity. It returns null when the intent has no weburl extra.
     */
    private static String opened(Activity activity, Class<?> screen) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("weburl");
    }

    @Test
    public void tabsShowTheServersData() {
        MainActivity activity = start();
        // The home screen is also expected to start BService, read here as the next started
        // service.
        assertEquals(BService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(texts(activity).containsAll(asList("12", "门店管理", "订单管理", "店员管理", "营销工具", "优惠券")));
        // After switching to the profile tab, text that exists only on the home tab is gone;
        // switching back shows it again.
        activity.findViewById(R.id.tab_me).performClick();
        TestSupport.waitFor(() -> texts(activity).contains("帮助中心"));
        assertTrue(texts(activity).containsAll(asList("测试商户", "10001", "我的账单", "结算账户")));
        assertFalse(texts(activity).contains("门店管理"));
        activity.findViewById(R.id.tab_index).performClick();
        assertTrue(texts(activity).contains("门店管理"));
    }

    @Test
    public void menuRowsBannerAndLinksOpenTheirPages() {
        MainActivity activity = start();
        tap(activity, "商品管理");
        // opened consumes each started activity, so the next check sees only what the next tap
        // started.
        assertEquals(Api.HOST + "/page/goods", opened(activity, WebViewActivity.class));
        tap(activity, "查看全部订单 >");
        assertEquals(Api.HOST + "/page/orders", opened(activity, WebViewActivity.class));
        assertSlides(activity);
        activity.findViewById(R.id.tab_me).performClick();
        TestSupport.waitFor(() -> texts(activity).contains("结算账户"));
        tap(activity, "结算账户");
        assertEquals(Api.HOST + "/page/account", opened(activity, WebViewActivity.class));
        // The settings word is reached by a real touch at its position rather than by climbing to
        // a click listener.
        touch(activity, "设置");
        opened(activity, Settings.class);
    }

    /** Taps the banner over three slide changes: each tap opens one of the two activity pages. */
    private static void assertSlides(Activity activity) {
        // The banner's first child holds the slides, and its second child is the indicator bar
        // used in the recreate test. The first slide view is clicked on every pass and opens
        // whichever page the current slide links to.
        View slide = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
        Set<String> slides = new HashSet<>();
        // Five clicks, each followed by 1.5 s of main-looper time, let the slides advance. The set
        // must end up holding exactly the two activity pages, so both links are reached and no
        // other URL appears.
        for (int i = 0; i < 5; i++) {
            slide.performClick();
            slides.add(opened(activity, WebViewActivity.class));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertEquals(new HashSet<>(asList(Api.HOST + "/page/activity?id=1", Api.HOST + "/page/activity?id=2")), slides);
    }

    @Test
    public void recreatedHomeViewShowsTheMenusAndBannerOnce() {
        MainActivity activity = start();
        RecyclerView.Adapter menus = ((RecyclerView) activity.findViewById(R.id.rv_details)).getAdapter();
        int rows = menus.getItemCount();
        // The home fragment is expected to be the first fragment in the manager's list.
        Fragment index = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(index instanceof IndexFragment);
        // Detaching and re-attaching with commitNow tears down and rebuilds the fragment's view
        // synchronously on the same fragment instance. Fields kept on the fragment therefore
        // survive while its views are recreated.
        activity.getSupportFragmentManager().beginTransaction().detach(index).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(index).commitNow();
        // A different adapter object shows that the view really was rebuilt; an unchanged item
        // count then shows the menus were not added a second time.
        TestSupport.waitFor(() -> activity.findViewById(R.id.banner) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_details)).getAdapter() != menus);
        assertEquals(rows, ((RecyclerView) activity.findViewById(R.id.rv_details)).getAdapter().getItemCount());
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0)).getChildAt(1);
        // Waits until the second child of the indicator bar has text, meaning the recreated banner
        // has its data, before checking the slides again.
        TestSupport.waitFor(() -> ((TextView) bar.getChildAt(1)).length() > 0);
        assertSlides(activity);
    }

    @Test
    public void merchantAreaOpensNothingAfterARefusedReply() {
        MainActivity activity = start();
        // Replaces the stored token with one the stub refuses and keeps the other user fields, so
        // the next request comes back refused.
        Api.setUserInfo(activity, "token-wrong", "10001", "测试商户", "");
        tap(activity, "刷新");
        // The refused refresh sends the user to login, and the two taps after it must start
        // nothing.
        opened(activity, LoginActivity.class);
        tap(activity, "查看全部订单 >");
        tap(activity, "订单数(笔)");
        // Idling runs any click work that was posted, so a late start would still be caught by
        // assertNull.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scanResultsAreRoutedToTheirPages() {
        MainActivity activity = start();
        // Camera is granted up front so that the scan entries can start CaptureActivity without a
        // permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.tab_me).performClick();
        touch(activity, "扫一扫");
        // Both tabs' scan entries are checked. The home tab's request is kept so that results can
        // be delivered back to it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        activity.findViewById(R.id.tab_index).performClick();
        touch(activity, "扫一扫");
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Each case pairs a scanned text with the weburl it should open: a URL with qrId, a URL
        // with table_id, JSON with code and type, and a bare number. Each maps to a different Api
        // page and carries its parameters over.
        String[][] cases = {
                {"http://shop.example/s?qrId=42", Api.STOREACCESS + "?qrId=42"},
                {"http://shop.example/t?table_id=7", Api.QRTABLE + "?table_id=7"},
                {"{\"code\":\"A1\",\"type\":\"2\"}", Api.VERIFYCODE + "?code=A1&type=2"},
                {"998877", Api.THIRDVERIFYCODE + "?code=998877"}};
        for (String[] c : cases) {
            // receiveResult answers the recorded request, so the result reaches the activity's
            // onActivityResult under the matching request code.
            shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", c[0]));
            assertEquals(c[1], opened(activity, WebViewActivity.class));
        }
    }

    @Test
    public void croppedAvatarIsUploadedAndShown() throws Exception {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tab_me).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.iv_header) != null);
        activity.findViewById(R.id.iv_header).performClick();
        // The avatar click shows a list dialog. Clicking its item at position 1 is expected to
        // start the picture picker for a result.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ListView) find(dialog, v -> v instanceof ListView)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real PNG on disk gives the crop screen an image it can decode; at 400 by 300 it is
            // not square.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clip = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop screen is built from the intent the main screen sent. Because the two
        // activities are built separately, its result is handed back to the main screen by hand.
        ClipImageActivity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        clipper.findViewById(R.id.btn_ok).performClick();
        shadowOf(activity).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        TestSupport.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the prefix is checked, since the file name under /uploads/ comes from the stub.
        assertTrue(Api.getUserHeaderUrl(activity).startsWith(Api.HOST + "/uploads/"));
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndTheSameOneDoesNot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity same = start();
        // With the stub's default version the check returns a bean but shows no dialog. The sleep
        // and a further wait give any late dialog time to appear before the test asserts there is
        // none.
        TestSupport.waitFor(() -> same.mUpdateVersionBean != null);
        Thread.sleep(100);
        TestSupport.waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Raising the stub's version makes the next started screen find a newer one. Its dialog
        // must name version 2, and accepting it shows the download toast.
        server.setVersion(2, "2");
        start();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新版本 2"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "正在下载新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closedStatusFinishesTheScreen() {
        // With the closed flag set, the signed-in MainActivity is expected to finish itself and
        // show the toast.
        server.setClosed(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("此问题请找软件解决！", ShadowToast.getTextOfLatestToast());
    }
}
