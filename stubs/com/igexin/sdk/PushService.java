// Stand-in for the Getui push SDK (not served by any registry; the push server is not rebuilt): a message arrives as a start intent
// carrying the "payload" byte[] extra, and is handed on to the registered intent service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<?> target = PushManager.getInstance().getIntentService();
        if (intent != null && intent.hasExtra(GTIntentService.EXTRA_PAYLOAD) && target != null) {
            startService(new Intent(this, target).putExtras(intent));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
