// Stand-in for com.taobao.accs.internal.AccsJobService (Taobao ACCS channel); here a plain service that does nothing when started.
package com.taobao.accs.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccsJobService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
