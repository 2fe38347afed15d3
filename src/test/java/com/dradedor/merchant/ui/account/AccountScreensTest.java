/*
 * Tests Settings, UpdatePass, UpdatePhoneOne and the web page bridge against the stub
 * MerchantServer, with the user signed in by setUp. click() idles the main looper so that posted
 * work runs before any assertion. toast() polls for a given latest toast, because server replies
 * arrive asynchronously. Outcomes are read from views, from user data stored through Api, and from
 * the activities each screen starts. mServer lets tests stop the stub, raise its version or read
 * the SMS code it issued.
 */
package com.dradedor.merchant.ui.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradedor.merchant.R;
import com.dradedor.merchant.TestSupport;
import com.dradedor.merchant.ui.activity.LoginActivity;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.Settings;
import com.dradedor.merchant.ui.activity.UpdatePass;
import com.dradedor.merchant.ui.activity.UpdatePhoneOne;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.ui.activity.tablenumber;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.WebViewToJs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Used to stop the stub, change its version and read back the SMS code it issued.
     */
    private MerchantServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
    }

    /**
     * Polls instead of asserting once, because the toast follows an asynchronous server reply.
     */
    private static void toast(final String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Idling after the click means work the click posted to the main thread has run before the
     * caller checks anything.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the dialog from the update_name row, types into its username field and confirms. It
     * relies on the row showing an AlertDialog, which becomes the latest one.
     */
    private static void nicknameDialog(Settings settings, String name) {
        click(settings.findViewById(R.id.update_name));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText(name);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void nicknameChangeIsSentAndShown() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        nicknameDialog(settings, "街口小店");
        toast("昵称修改成功");
        // A success changes both the shown name and the stored nickname.
        assertEquals("街口小店", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("街口小店", Api.getNickname(settings));
    }

    @Test
    public void bindPhoneAndPasswordRowsOpenTheirPagesAndLogoutSignsOut() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        click(settings.findViewById(R.id.update_bind));
        // The bind and password rows pass Api.BINDPHONE and Api.CHANGEPASSWORD as the weburl
        // extra. Logout clears the token and starts MainActivity.
        assertEquals(Api.BINDPHONE, shadowOf(settings).getNextStartedActivity().getStringExtra("weburl"));
        click(settings.findViewById(R.id.update_pass));
        assertEquals(Api.CHANGEPASSWORD, shadowOf(settings).getNextStartedActivity().getStringExtra("weburl"));
        click(settings.findViewById(R.id.exit_login));
        assertEquals("", Api.getUserToken(settings));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameRefusalsAreToasted() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // The cases are empty text, seven characters (one more than the six the toast allows) and
        // the current nickname stored by signIn. The toast is read straight after the click with
        // no waiting.
        String[][] cases = {{"", "呢称不能为空！"}, {"一二三四五六七", "呢称最大长度为6位！"}, {"测试商户", "呢称不能和原来的相同！"}};
        for (String[] c : cases) {
            nicknameDialog(settings, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void avatarUploadShowsTheServersAnswer() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        File clip = new File(settings.getCacheDir(), "clip.jpg");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent data = new Intent().setData(Uri.fromFile(clip)).putExtra("filename", "clip.jpg");
        // Calls onActivityResult directly with request code 102 and a real JPEG, so the upload
        // runs without the crop screen. The filename extra names the file to send.
        shadowOf(settings).callOnActivityResult(102, Settings.RESULT_OK, data);
        toast("头像修改成功");
        assertEquals(Api.HOST + "/uploads/1.jpg", Api.getUserHeaderUrl(settings));
    }

    @Test
    public void versionRowOffersANewerVersionOrSaysNone() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Waits for the startup version check to finish, so the row click is tested against its
        // answer.
        TestSupport.waitFor(() -> settings.mUpdateVersionBean != null);
        click(settings.findViewById(R.id.update_v));
        assertEquals("暂时没有检测到新版本", ShadowToast.getTextOfLatestToast());

        // After the stub's version is raised, a new Settings shows the update dialog by itself at
        // start. Once that dialog is dismissed, clicking the row must show a dialog again.
        mServer.setVersion(2, "2");
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings newer = Robolectric.buildActivity(Settings.class).setup().get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(newer.findViewById(R.id.update_v));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void passwordChangeShowsTheServersMessageAndCloses() {
        String[][] cases = {{"000000", "原密码错误"}, {TestSupport.PASSWORD, "密码修改成功"}};
        for (String[] c : cases) {
            // A fresh screen is built on each pass, since the previous one has already finished.
            // The wrong old password and the right one must both end with the server's message and
            // a closed screen.
            UpdatePass pass = Robolectric.buildActivity(UpdatePass.class).setup().get();
            ((EditText) pass.findViewById(R.id.tv_oldpass)).setText(c[0]);
            ((EditText) pass.findViewById(R.id.tv_newpass1)).setText("abcdef");
            ((EditText) pass.findViewById(R.id.tv_newpass2)).setText("abcdef");
            click(pass.findViewById(R.id.bt_ok));
            toast(c[1]);
            assertTrue(pass.isFinishing());
        }
    }

    @Test
    public void nicknameAndPasswordRequestsWithNoServerSendToLogin() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        UpdatePass pass = Robolectric.buildActivity(UpdatePass.class).setup().get();
        // Waits for the startup request while the server is still up, so only the two actions
        // below meet the stopped server.
        TestSupport.waitFor(() -> settings.mUpdateVersionBean != null);
        mServer.stop();
        nicknameDialog(settings, "街口小店");
        ((EditText) pass.findViewById(R.id.tv_oldpass)).setText(TestSupport.PASSWORD);
        ((EditText) pass.findViewById(R.id.tv_newpass1)).setText("abcdef");
        ((EditText) pass.findViewById(R.id.tv_newpass2)).setText("abcdef");
        click(pass.findViewById(R.id.bt_ok));
        for (Activity screen : new Activity[]{settings, pass}) {
            // Each screen is waited on separately, because the two failed requests come back
            // independently.
            TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void smsCodeThenPhoneChangeSignsOut() {
        UpdatePhoneOne screen = Robolectric.buildActivity(UpdatePhoneOne.class).setup().get();
        EditText phone = screen.findViewById(R.id.tv_phone);
        TextView button = screen.findViewById(R.id.tv_getma);
        phone.setText("13912345678");
        click(button);
        // Right after a send, the button counts down from 120s, disabled and in the disabled
        // colour.
        assertEquals("120s", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(ContextCompat.getColor(screen, R.color.tv_disable), button.getCurrentTextColor());
        toast("验证码已发送");

        // While the countdown runs, clicking with an empty phone changes nothing, so the latest
        // toast is still the earlier one.
        phone.setText("");
        click(button);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After 5 s of looper time the label reads between 113s and 116s; the range leaves slack
        // for where the countdown's ticks fall relative to the idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(button.getText().toString().matches("11[3-6]s"));
        // Another 120 s takes the countdown past zero, so the label, the enabled state and the
        // colour all return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(ContextCompat.getColor(screen, R.color.tv_enable), button.getCurrentTextColor());

        phone.setText("13912345678");
        ((EditText) screen.findViewById(R.id.tv_ma)).setText(mServer.smsCode("13912345678"));
        click(screen.findViewById(R.id.bt_next));
        toast("手机绑定已更改请重新登录");
        assertEquals("", Api.getUserToken(screen));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageApiOpensTheAccountScreens() {
        // WebViewActivity loads the page given in the weburl extra. The bridge object registered
        // as "api" is taken from the shadow WebView and called directly, as page script would call
        // it.
        Intent page = new Intent().putExtra("weburl", Api.HOST + "/page/account");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebViewToJs api = (WebViewToJs) shadowOf(web.webview).getJavascriptInterface("api");
        api.updatePass();
        assertEquals(UpdatePass.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        api.updatePhone();
        assertEquals(UpdatePhoneOne.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The tableNumber argument picks the screen's title. Each started tablenumber screen is
        // built from the started intent so that its title can be read.
        String[][] cases = {{"11", "店铺收款码"}, {"2", "桌面二维码"}};
        for (String[] c : cases) {
            api.tableNumber(c[0]);
            Intent started = shadowOf(web).getNextStartedActivity();
            tablenumber table = Robolectric.buildActivity(tablenumber.class, started).setup().get();
            assertEquals(c[1], ((TextView) table.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}
