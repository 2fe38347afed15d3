// Stand-in for com.alibaba.sdk.android.push.channel.TaobaoRecvService (Aliyun push SDK); here a plain service that does nothing when started.
package com.alibaba.sdk.android.push.channel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TaobaoRecvService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
