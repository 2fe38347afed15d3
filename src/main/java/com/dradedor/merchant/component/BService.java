/*
 * Runs as a foreground service whose main-thread Handler drives a self-rescheduling loop. onCreate
 * schedules the first tick, and each message with code 1 calls doWork and queues the next tick.
 * onDestroy removes pending ticks, which ends the loop. onStartCommand builds the ongoing
 * notification, creating its channel first on Android O and later, and promotes the service with
 * startForeground. The handler and message code 1 are the only state these methods share.
 */
package com.dradedor.merchant.component;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.alibaba.sdk.android.push.AliyunPushIntentService;
import com.alibaba.sdk.android.push.ChannelService;
import com.alibaba.sdk.android.push.MsgService;
import com.alibaba.sdk.android.push.channel.CheckService;
import com.alibaba.sdk.android.push.channel.KeepChannelService;
import com.alibaba.sdk.android.push.channel.TaobaoRecvService;
import com.taobao.accs.data.MsgDistributeService;
import com.taobao.accs.internal.AccsJobService;
import com.dradedor.merchant.R;
import com.dradedor.merchant.ui.activity.MainActivity;

import org.android.agoo.accs.AgooService;

/**
 * Foreground service that, every 2 seconds, starts the nine push-related services listed in doWork
 * so they keep running, until the service is destroyed.
 */
public class BService extends Service {
    /**
     * Id of the ongoing notification passed to startForeground; Android rejects zero there, and
     * reusing one id updates a single notification instead of adding another.
     */
    public static final int NOTICE_ID = 100;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the creating thread,
     * which for a service is the main thread; message code 1 is the only one it acts on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                doPolling(false);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Reschedules itself every 2 seconds; the initial call only schedules without working.
    private void doPolling(boolean scheduleOnly) {
        // Clearing pending code-1 messages before queuing keeps at most one tick in flight, so a
        // second scheduling call cannot start a parallel loop.
        if (scheduleOnly) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 2000L);
            return;
        }
        doWork();
        // The next tick is queued only after doWork returns, so the period is 2 seconds plus
        // doWork's run time; with onCreate at t=0, work runs near t=2 s, then near t=4 s, and so
        // on.
        mHandler.sendEmptyMessageDelayed(1, 2000L);
    }

    private void doWork() {
        // For a service that is already running, startService creates no new instance; it delivers
        // another onStartCommand to the existing one.
        startService(new Intent(this, MsgService.class));
        startService(new Intent(this, TaobaoRecvService.class));
        startService(new Intent(this, KeepChannelService.class));
        startService(new Intent(this, AccsJobService.class));
        startService(new Intent(this, AliyunPushIntentService.class));
        startService(new Intent(this, AgooService.class));
        startService(new Intent(this, MsgDistributeService.class));
        startService(new Intent(this, ChannelService.class));
        startService(new Intent(this, CheckService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; below that, the builder ignores the channel id.
        // Creating a channel that already exists keeps its importance and the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW: the persistent notification makes no sound.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_id_01");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("完美村");
        builder.setContentText("请不要删掉此通知,会引起无法语音拔报");
        builder.setContentInfo("");
        builder.setWhen(System.currentTimeMillis());
        // Tapping the notification opens MainActivity.
        builder.setContentIntent(PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        // Foreground status makes the process less likely to be killed while polling.
        startForeground(NOTICE_ID, builder.build());
        // Returns the base class's start mode, so the system's default restart behavior applies to
        // this service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the loop once per service instance; repeated startService calls reach
        // onStartCommand, not onCreate, so they never add a second loop.
        doPolling(true);
    }

    @Override
    public void onDestroy() {
        // Removing queued ticks is what stops the loop; without it the handler would keep calling
        // doWork through this destroyed service.
        mHandler.removeMessages(1);
        super.onDestroy();
    }
}
