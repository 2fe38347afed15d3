/*
 * Receives Alibaba push callbacks for the merchant app and turns notification extras into sound
 * and navigation. When a notification arrives, its "sound" extra chooses what to play. The amount
 * types speak the "amount" value through VoicePlay with a type-specific key, and the other known
 * types play a bundled raw clip. When a notification is opened, the "url" in its extras JSON is
 * shown in WebViewActivity, or MainActivity is opened when the url is empty. The remaining
 * callbacks only write to the log.
 */
package com.dradedor.merchant.push;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.dradedor.merchant.R;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.utils.WmcLog;
import com.dradedor.merchant.utils.voice.VoicePlay;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 消息接收服务
 */
public class AliPushMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * Set from the context on every playRing call and used only there.
     */
    private AssetManager assetManager;

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        WmcLog.WMCLog( "Receive notification, title: vv " + title + ", summary: " + summary + ", extraMap: "
                + extraMap);
        try {
            // Both values come from the notification extras; a missing key gives null.
            String amount = extraMap.get("amount");
            String type = extraMap.get("sound");
            WmcLog.WMCLog("type=="+type+"amount="+amount) ;
            // Nothing plays when the amount is null or empty, or when the sound is "none". The
            // check also covers the raw-clip types below, so a "newOrder" push with no amount
            // stays silent.
            if (TextUtils.isEmpty(amount)||"none".equals(type)){
               return;
            }
            // A null or unrecognized sound value falls through every branch and plays nothing.
            if ("wmcAmount".equals(type)) {
                VoicePlay.with(context).play(amount, "success_wmc");
            }else if ("ysfAmount".equals(type)){
                VoicePlay.with(context).play(amount, "success_yun");
            }else if ("default".equals(type)){
                openRawMusicS(context, R.raw.ding);
            }else if ("newNoTakeOrder".equals(type)){
                openRawMusicS(context,R.raw.incomeover);
            }else if ("incomeYesterday".equals(type)){
                  openRawMusicS(context, R.raw.incomeyesterday);
            }else if ("newOrder".equals(type)){
                openRawMusicS(context,R.raw.neworder);
            }
        } catch (Exception e) {
            WmcLog.WMCLog( "type=="+e.toString()) ;
        }

    }

    //播放声音
    private void openRawMusicS(Context context,int rawId) {
        // MediaPlayer.create returns null if the clip cannot be prepared, and the caller's catch
        // then logs the error. Each player is released when its clip ends.
        MediaPlayer player = MediaPlayer.create(context, rawId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // start returns at once and the clip plays asynchronously, so the callback does not wait
        // for the sound to finish.
        player.start();

    }

    /**
     * Plays a named asset file through a new MediaPlayer that is prepared synchronously; an
     * IOException from opening or preparing the asset is logged and printed.
     */
    private void playRing(Context context,String name) {
        WmcLog.WMCLog("name=="+name);
        try {
            MediaPlayer mp=new MediaPlayer();//重新生成对象，准备播放
            assetManager = context.getAssets();
            AssetFileDescriptor afd = assetManager.openFd(name);
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getStartOffset());//播放音效路径
            // prepare blocks until the data source is ready, which is why start can follow it
            // directly.
            mp.prepare();
            mp.start();
        } catch (IOException ev) {
            WmcLog.WMCLog( "type=="+ev.toString()) ;
            ev.printStackTrace();
        }

    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Messages delivered through this callback are only logged; nothing plays and no screen
        // opens.
        WmcLog.WMCLog( "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: "
                + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {

        WmcLog.WMCLog( "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:"
                + extraMap);
        try {
            // The extras arrive here as a JSON string. Invalid JSON or a missing "url" key throws
            // JSONException, which is printed, and then no activity is started.
            JSONObject jsonObject = new JSONObject(extraMap.toString());
            String mUrl = (String) jsonObject.get("url");
            WmcLog.WMCLog( "onNotificationOpened, mUrl: " + mUrl);
            // A non-empty url is passed to the web view under the "weburl" extra; an empty url
            // falls back to MainActivity.
            if (!TextUtils.isEmpty(mUrl)) {
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("weburl", mUrl);
                // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP
                // brings an existing instance forward by removing the activities above it.
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(webIntent);
            }else{
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This callback and the two below it only log their arguments.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        WmcLog.WMCLog( "onNotificationClickedWithNoAction, title: " + title + ", summary xx " + summary + ", extraMap:"
                + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        WmcLog.WMCLog( "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:"
                + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:"
                + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        WmcLog.WMCLog( "onNotificationRemoved");
    }


}
