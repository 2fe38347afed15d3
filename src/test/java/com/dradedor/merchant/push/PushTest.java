/*
 * Robolectric tests of the push path. They cover VoicePlay's reading of amounts and its chained
 * playback, the sound a pushed notification plays for its "sound" field, where an opened
 * notification leads, the JPush broadcasts, and BService's foreground notification with its timed
 * start of the push SDK services. Broadcasts go to the application and the main looper is idled so
 * the receivers run. setUp lets ShadowMediaPlayer work offline and records every player created,
 * and push clears that record before each broadcast.
 */
package com.dradedor.merchant.push;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;

import com.alibaba.sdk.android.push.AliyunPushIntentService;
import com.alibaba.sdk.android.push.ChannelService;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.MsgService;
import com.alibaba.sdk.android.push.channel.CheckService;
import com.alibaba.sdk.android.push.channel.KeepChannelService;
import com.alibaba.sdk.android.push.channel.TaobaoRecvService;
import com.dradedor.merchant.R;
import com.dradedor.merchant.component.BService;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.utils.voice.VoicePlay;
import com.taobao.accs.data.MsgDistributeService;
import com.taobao.accs.internal.AccsJobService;

import org.android.agoo.accs.AgooService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();

    @Before
    public void setUp() {
        // Maps an asset descriptor to a key built from its offset, so two descriptors opened on
        // the same asset give equal DataSources. clip() relies on this.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source is known, lasts 100 ms and prepares without delay, so each clip completes
        // once the looper advances 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Players are appended in creation order, which lets tests compare the clip sequence.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
    }

    @Test
    public void amountsAreReadInChinese() {
        VoicePlay voice = VoicePlay.with(mApp);
        // An amount below one reads its whole part as "0". "0.5" gives 0, dot, 5.
        assertEquals(asList("success_wmc", "0", "dot", "5", "yuan"), voice.clips("0.5", "success_wmc"));
        // readInteger(10) gives 1, ten. The leading 1 is then dropped, leaving ten.
        assertEquals(asList("success_yun", "ten", "yuan"), voice.clips("10", "success_yun"));
        // "105.00" loses its trailing zeros, so no dot is read. 105 gives 1 hundred, a "0" for the
        // empty tens place, then 5.
        assertEquals(asList("success_wmc", "1", "hundred", "0", "5", "yuan"), voice.clips("105.00", "success_wmc"));
        // 12345 splits into 1 ten_thousand and the group 2345, read as 2 thousand 3 hundred 4 ten
        // 5. The decimals 67 follow the dot.
        assertEquals(asList("success_wmc", "1", "ten_thousand", "2", "thousand", "3", "hundred", "4", "ten", "5",
                "dot", "6", "7", "yuan"), voice.clips("12345.67", "success_wmc"));
        // 100500 gives readInteger(10), read as ten after the trim, then ten_thousand. The
        // remainder 500 is below 1000, so a "0" precedes 5 hundred.
        assertEquals(asList("success_wmc", "ten", "ten_thousand", "0", "5", "hundred", "yuan"),
                voice.clips("100500", "success_wmc"));
        // A value that is not a number yields nothing, not even the prefix.
        assertTrue(voice.clips("abc", "success_wmc").isEmpty());
    }

    @Test
    public void playSpeaksTheClipsOneAfterAnother() throws Exception {
        VoicePlay.with(mApp).play("105", "success_yun");
        // Only the first player is created synchronously. Each later one is created from the
        // previous player's completion listener.
        assertEquals(1, mPlayers.size());
        // Six clips of 100 ms each need 600 ms, well inside the three seconds run here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(asList(clip("success_yun"), clip("1"), clip("hundred"), clip("0"), clip("5"), clip("yuan")),
                mPlayers.stream().map(ShadowMediaPlayer::getDataSource).collect(Collectors.toList()));
        // Each player is released in its completion listener, which leaves its shadow in the END
        // state.
        assertTrue(mPlayers.stream().allMatch(player -> player.getState() == State.END));
    }

    @Test
    public void pushedNotificationPlaysTheSoundOfItsType() throws Exception {
        // The two arrays are parallel: sound types[i] is expected to play raw resource raws[i].
        String[] types = {"default", "newNoTakeOrder", "incomeYesterday", "newOrder"};
        int[] raws = {R.raw.ding, R.raw.incomeover, R.raw.incomeyesterday, R.raw.neworder};
        for (int i = 0; i < types.length; i++) {
            // push clears mPlayers first, so index 0 is the player started by this broadcast.
            assertEquals(1, push(types[i], "8").size());
            assertEquals(raws[i], mPlayers.get(0).getSourceResId());
            assertEquals(State.STARTED, mPlayers.get(0).getState());
        }
        // Amount sounds are spoken through VoicePlay, so the first clip is the prefix that matches
        // the sound type.
        assertEquals(clip("success_wmc"), push("wmcAmount", "8").get(0).getDataSource());
        assertEquals(clip("success_yun"), push("ysfAmount", "8").get(0).getDataSource());
        // An unknown sound type and an empty amount are both expected to create no player.
        assertTrue(push("none", "8").isEmpty());
        assertTrue(push("default", "").isEmpty());
    }

    @Test
    public void openedNotificationLandsOnItsPageOrHome() {
        // A JSON url is expected to open WebViewActivity with the url in "weburl". NEW_TASK is
        // needed because the start comes from a receiver, not an activity.
        open("{\"url\":\"http://127.0.0.1/page/order\"}");
        Intent web = shadowOf(mApp).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page/order", web.getStringExtra("weburl"));
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // An empty url falls back to MainActivity, also started with NEW_TASK.
        open("{\"url\":\"\"}");
        Intent home = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedJpushNotificationOpensHomeAndOthersOnlyLog() {
        mApp.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        shadowOf(getMainLooper()).idle();
        // A received JPush notification starts nothing.
        assertNull(shadowOf(mApp).getNextStartedActivity());
        mApp.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        shadowOf(getMainLooper()).idle();
        Intent home = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // An opened JPush notification starts MainActivity, which carries the notification id
        // along.
        assertEquals(7, home.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void keepAliveServiceShowsItsNotificationAndStartsThePushServices() {
        // The service is created and then given one start command, with flags 0 and startId 1.
        BService service = Robolectric.buildService(BService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(BService.NOTICE_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("完美村", notification.extras.getString(Notification.EXTRA_TITLE));
        ShadowApplication app = shadowOf(mApp);
        // At 1900 ms no service has started yet. The next 100 ms bring the total to two seconds,
        // when the nine start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(app.getNextStartedService());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> pushServices = Stream.of(MsgService.class, TaobaoRecvService.class, KeepChannelService.class,
                AccsJobService.class, AliyunPushIntentService.class, AgooService.class, MsgDistributeService.class,
                ChannelService.class, CheckService.class).map(Class::getName).collect(Collectors.toList());
        // The exact list is compared, so every service must be started once and in this order.
        assertEquals(pushServices, started(app));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds produce the same nine starts again, showing the start repeats on that
        // period rather than happening once.
        assertEquals(pushServices, started(app));
    }

    /**
     * getNextStartedService removes each intent it returns, so a later call sees only services
     * started since.
     */
    private static List<String> started(ShadowApplication app) {
        List<String> names = new ArrayList<>();
        for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private List<ShadowMediaPlayer> push(String sound, String amount) {
        mPlayers.clear();
        // sound and amount are placed into the JSON without escaping, so callers pass plain words
        // and digits.
        mApp.sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).putExtra("type", "notification")
                .putExtra("extraMap", "{\"sound\":\"" + sound + "\",\"amount\":\"" + amount + "\"}"));
        shadowOf(getMainLooper()).idle();
        return mPlayers;
    }

    private void open(String extraMap) {
        mApp.sendBroadcast(new Intent(MessageReceiver.ACTION_OPENED).putExtra("extraMap", extraMap));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds the DataSource the way VoicePlay's setDataSource call does, using the transform from
     * setUp. This lets it be compared with a player's getDataSource.
     */
    private DataSource clip(String name) throws Exception {
        AssetFileDescriptor afd = mApp.getAssets().openFd("voice/" + name + ".wav");
        return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }
}
