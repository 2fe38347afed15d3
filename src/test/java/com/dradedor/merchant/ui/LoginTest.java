/*
 * Drives LoginActivity under Robolectric against the stub server that setUp starts, and checks
 * what a sign-in attempt leaves behind: the toast, the token and nickname read back through Api,
 * and the screen started next or the result returned. The login helper builds the activity, fills
 * in phone and password and clicks the button. Each test then waits with TestSupport.waitFor until
 * the reply has been handled. Other tests cover MainActivity sending a signed-out start to login,
 * the two links under the form, and the call button on Retrieve_account, which depends on the
 * CALL_PHONE permission.
 */
package com.dradedor.merchant.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.dradedor.merchant.R;
import com.dradedor.merchant.TestSupport;
import com.dradedor.merchant.ui.activity.LoginActivity;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.Remember;
import com.dradedor.merchant.ui.activity.Retrieve_account;
import com.dradedor.merchant.utils.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        // The stub server has to be running before any activity is built, because the login click
        // sends its request at once.
        TestSupport.server();
    }

    /**
     * A null intent means a plain launch. The click only starts the request, so callers must wait
     * for the reply before they assert anything.
     */
    private LoginActivity login(Intent intent, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(TestSupport.PHONE);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        return activity;
    }

    @Test
    public void wrongPasswordOrNoServerShowsWhyAndStaysSignedOut() {
        LoginActivity activity = login(null, "000000");
        // The first attempt sends a wrong password to a running server; the second sends the right
        // password with no server. Each toast is therefore tied to a single cause.
        TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty token shows that nothing was stored, and isFinishing being false shows that the
        // screen stayed open.
        assertEquals("", Api.getUserToken(activity));
        assertFalse(activity.isFinishing());

        // Stopping the server makes the next request fail on the network instead of being refused.
        TestSupport.server().stop();
        activity = login(null, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> "登录失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Api.getUserToken(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheHomeScreen() {
        final LoginActivity activity = login(null, TestSupport.PASSWORD);
        // Finishing is the sign that the reply was handled. The stored token follows the stub's
        // pattern of "token-" plus the phone.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("token-" + TestSupport.PHONE, Api.getUserToken(activity));
        assertEquals("测试商户", Api.getNickname(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutStartIsSentToLogin() {
        // setUp starts the server but never calls signIn, so MainActivity starts with no stored
        // user and is expected to start LoginActivity straight away.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageLoginReturnsCodeThreeWithTheResult() {
        // The iswebviewlog extra makes a successful login return a result instead of opening
        // MainActivity: result code 3, the reply text in the "result" extra, and no next activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("iswebviewlog", true);
        final LoginActivity activity = login(intent, TestSupport.PASSWORD);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(3, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("result").contains("token-" + TestSupport.PHONE));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linksOpenForgotPasswordAndFindAccount() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_forget).performClick();
        assertEquals(Remember.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_find).performClick();
        assertEquals(Retrieve_account.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callButtonDialsOnlyWhenCallPermissionIsGranted() {
        Retrieve_account activity = Robolectric.buildActivity(Retrieve_account.class).setup().get();
        activity.findViewById(R.id.bt_call).performClick();
        // The click's permission request goes through the RxPermissions fragment, so the test
        // answers that fragment directly to stand in for the user's choice.
        Fragment asker = activity.getSupportFragmentManager().findFragmentByTag("RxPermissionsFragment");
        int code = shadowOf((Activity) activity).getLastRequestedPermission().requestCode;
        // The support library packs a fragment's own request code into the low 16 bits of the
        // activity-level code, so masking with 0xffff gives back the code the fragment expects.
        asker.onRequestPermissionsResult(code & 0xffff, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开通话权限！", ShadowToast.getTextOfLatestToast());
        // Drains every started intent and checks that none of them is a call after the denial.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }

        // Once CALL_PHONE is granted for the application, the second click is expected to start an
        // ACTION_CALL intent for the fixed number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.waitFor(() -> true);
        activity.findViewById(R.id.bt_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0100-00000000", call.getDataString());
    }
}
