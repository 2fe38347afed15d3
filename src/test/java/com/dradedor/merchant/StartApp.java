/*
 * Runs the app inside Robolectric as a launcher rather than as an assertion test. Sign-in is
 * optional and happens before MainActivity is built, so MainActivity sees the stored login. If
 * MainActivity starts LoginActivity instead of staying, that login screen is the one reported. The
 * chosen screen is then printed and saved through TestSupport.
 */
package com.dradedor.merchant;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dradedor.merchant.ui.activity.LoginActivity;
import com.dradedor.merchant.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the local merchant server, launches MainActivity, prints
 * the texts of the screen the user sees and saves it as target/screen.png. With -Dmerchant.phone
 * and -Dmerchant.password it first signs in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Resets the server first, so every run starts from the data file whatever an earlier run
        // changed.
        TestSupport.server();
        String phone = System.getProperty("merchant.phone");
        if (phone != null) {
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("merchant.password", ""));
            login.findViewById(R.id.bt_login).performClick();
            // Waiting for the login screen to finish assumes a successful login closes it. Wrong
            // credentials therefore end in the twenty-second timeout.
            TestSupport.waitFor(() -> login.isFinishing());
        }
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records startActivity calls instead of launching them. This takes the first
        // one MainActivity made, if any.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            // The recorded intent is reused, so LoginActivity gets whatever extras MainActivity
            // put in it.
            shown = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        } else {
            // A real-time pause gives MainActivity's background requests time to answer before the
            // looper runs them.
            Thread.sleep(1500);
        }
        // The condition holds at once, so this only runs the main looper for 20 ms, delivering
        // callbacks queued during the sleep.
        TestSupport.waitFor(() -> true);
        System.out.println("== " + shown.getClass().getSimpleName() + " shows:");
        for (String text : TestSupport.texts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        TestSupport.savePng(shown, png);
        System.out.println("== screen saved to " + png.getAbsolutePath());
    }
}
