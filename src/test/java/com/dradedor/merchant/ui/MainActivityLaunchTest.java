/*
 * Starts MainActivity as a signed-in user against the stub server and checks that a fragment fills
 * main_content and that the tab text "我的" appears somewhere in the view tree.
 */
package com.dradedor.merchant.ui;

import android.support.v7.app.AppCompatActivity;

import com.dradedor.merchant.R;
import com.dradedor.merchant.TestSupport;
import com.dradedor.merchant.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {
    @Test
    public void launcherStartsWithTheManifestThemeAndLayout() {
        TestSupport.server();
        // signIn stores a user first; without one, MainActivity would hand over to LoginActivity,
        // as LoginTest checks.
        TestSupport.signIn();
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_content));
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("我的"));
    }
}
