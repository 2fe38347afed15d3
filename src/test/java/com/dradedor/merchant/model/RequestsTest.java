/*
 * Robolectric tests that send real requests to the local merchant server and check where each
 * reply ends up. The first drives MerchanttypePresenter with the home fragment of a live
 * MainActivity as its view and waits for the figures on screen. The others call MerchanttypeMode,
 * UpdatePhoneMode and UpdateLogPresenter directly and inspect what their callbacks or the server
 * receive. Each test calls TestSupport.server() first, so server state is reset from its data
 * file.
 */
package com.dradedor.merchant.model;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dradedor.merchant.TestSupport;
import com.dradedor.merchant.presenter.MerchanttypePresenter;
import com.dradedor.merchant.presenter.UpdateLogPresenter;
import com.dradedor.merchant.presenter.bean.MerchantsBean;
import com.dradedor.merchant.presenter.bean.UpdatePhoneBean;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.fragment.IndexFragment;
import com.dradedor.merchant.utils.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.MerchantServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    @Test
    public void merchantTypeFiguresReachTheHomeTab() {
        TestSupport.server();
        TestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View screen = main.getWindow().getDecorView();
        // The loop keeps the last IndexFragment found. If there is none, index stays null and the
        // presenter below gets a null view.
        IndexFragment index = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                index = (IndexFragment) fragment;
            }
        }
        // Waits for 3456.50 so the tab's first load has landed before the presenter call below
        // sends its own request.
        TestSupport.waitFor(() -> TestSupport.texts(screen).contains("3456.50"));

        // The fragment is the presenter's view, so the test passes only if the type-1 reply is
        // rendered as "3" and "268.00".
        new MerchanttypePresenter(index).gettype(Api.getUserToken(main), "1", MerchantsBean.class);
        TestSupport.waitFor(() -> TestSupport.texts(screen).containsAll(Arrays.asList("3", "268.00")));
    }

    @Test
    public void wrongTokenAndNonJsonRepliesReachTheCallback() {
        TestSupport.server();
        // A wrong token still reaches onStatus with a parsed MerchantsBean carrying
        // Api.EROOR_CODE; it does not go to onFailed.
        assertEquals(Api.EROOR_CODE, ((MerchantsBean) request(Api.MERCHANTTYPE, "token-wrong")).getCode());
        // As the test name says, /page/x does not answer with JSON. The model must therefore call
        // onFailed, which request turns into the "failed" marker.
        assertEquals("failed", request(Api.HOST + "/page/x", "token-" + TestSupport.PHONE));

        final AtomicReference<Object> phone = new AtomicReference<>();
        // UpdatePhoneMode gets the same non-JSON page and an empty parameter map. Its callback is
        // collected the same way as in request.
        new UpdatePhoneMode().updatePhone(Api.HOST + "/page/x", "token-" + TestSupport.PHONE, UpdatePhoneBean.class,
                new HashMap<String, Object>(), new IUpdatePhoneModel.IUpdatePhoneCallBack() {
                    @Override
                    public void onStatus(Object ss) {
                        phone.set(ss);
                    }

                    @Override
                    public void onFailed() {
                        phone.set("failed");
                    }
                });
        TestSupport.waitFor(() -> phone.get() != null);
        assertEquals("failed", phone.get());
    }

    @Test
    public void updateLogReachesTheServer() {
        MerchantServer server = TestSupport.server();
        new UpdateLogPresenter().updatelog("merchant", "扫码失败");
        // The server records the log as the name, "[1]" and the message. Polling is needed because
        // the upload completes asynchronously.
        TestSupport.waitFor(() -> server.logs().contains("merchant [1] 扫码失败"));
    }

    /**
     * Sends a type=1 request to url with the given token and runs the looper until a callback
     * fires. onStatus yields the parsed bean and onFailed the string "failed", so callers tell the
     * outcomes apart by value.
     */
    private static Object request(String url, String token) {
        // AtomicReference makes the value set by the callback, on whatever thread delivers it,
        // visible to the polling below.
        final AtomicReference<Object> result = new AtomicReference<>();
        new MerchanttypeMode().getType(url, token, MerchantsBean.class, Collections.singletonMap("type", "1"),
                new IMerchanttypeModel.IGroupCallBack() {
                    @Override
                    public void onStatus(Object ss) {
                        result.set(ss);
                    }

                    @Override
                    public void onFailed() {
                        result.set("failed");
                    }
                });
        TestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }
}
