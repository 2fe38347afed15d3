// Stand-in for org.android.agoo.accs.AgooService (Agoo push channel); here a plain service that does nothing when started.
package org.android.agoo.accs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AgooService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
