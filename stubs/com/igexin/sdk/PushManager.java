// Stand-in for the Getui push SDK (not served by any registry; the push server is not rebuilt): starts the push service and keeps
// the app's intent service, which receives the messages the push service is handed.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
    }

    Class<?> getIntentService() {
        return intentService;
    }
}
