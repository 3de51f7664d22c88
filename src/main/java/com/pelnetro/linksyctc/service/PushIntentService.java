/*
 * Each pass-through message's payload is decoded by Gson into a GeTuiPushBean in
 * onReceiveMessageData, then showNotification posts one notification for it on the "push" channel.
 * The notification id is also the PendingIntent request code, so every notification keeps its own
 * push_data.
 */
package com.pelnetro.linksyctc.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.CustomPushActivity;
import com.pelnetro.linksyctc.entity.other.GeTuiPushBean;

/**
 * Receives the push service's pass-through messages (a GeTuiPushBean as JSON) and shows each as a
 * notification whose tap opens CustomPushActivity with the message as "push_data".
 */
public class PushIntentService extends GTIntentService {
    /**
     * The channel created on Android O and later and every notification builder use this id; on
     * those versions they must match or the notification is not shown.
     */
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        // The bytes are decoded with the platform default charset. A result of null is skipped by
        // the check below, while malformed JSON throws from this call.
        GeTuiPushBean pushBean = new Gson().fromJson(new String(payload), GeTuiPushBean.class);
        if (pushBean != null) {
            showNotification(context, pushBean);
        }
    }

    private void showNotification(Context context, GeTuiPushBean pushBean) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, CustomPushActivity.class);
        intent.putExtra("push_data", pushBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The millisecond clock cut to int gives each message its own id, so a new message adds a
        // notification rather than replacing the last one.
        int id = (int) System.currentTimeMillis();
        // Sharing the id as request code keeps each PendingIntent separate; with one shared code,
        // FLAG_UPDATE_CURRENT would give older notifications the newest bean.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("您有一条新消息")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
