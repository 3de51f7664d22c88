/*
 * Checks how a push payload turns into a notification and where a tap on it leads. The splash
 * screen starts PushService once privacy is agreed. push feeds a JSON payload through PushService
 * and the PushIntentService it starts, then returns the single notification shown. tap opens
 * CustomPushActivity from that notification and returns the screen it routes to.
 */
package com.pelnetro.linksyctc.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushService;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.activity.CustomPushActivity;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.activity.SplashActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthCardActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A push message becomes a notification; its tap routes by URL or type. */
public class PushTest extends JobTest {

    @Test
    public void pushedMessageTapOpensItsScreen() {
        UserUtils.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());

        Intent web = tap(push(started, "{\"url\":\"www.example.org/activity\",\"type\":2}"));
        assertEquals(WebViewPromotionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.org/activity", web.getStringExtra("html_string"));
        assertEquals(MonthCardActivity.class.getName(),
                tap(push(started, "{\"type\":8,\"monthlyRecordId\":\"MR1\"}")).getComponent().getClassName());
        // Types 4 and 1 both route to the main screen, while type 8 opens the month card.
        assertEquals(NewMainActivity.class.getName(),
                tap(push(started, "{\"type\":4}")).getComponent().getClassName());
        assertEquals(NewMainActivity.class.getName(),
                tap(push(started, "{\"type\":1,\"parkRecordID\":\"R1\"}")).getComponent().getClassName());
    }

    private static Notification push(Intent pushService, String json) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications are cleared first so that the one-notification check below sees only
        // this push.
        manager.cancelAll();
        Intent message = new Intent(pushService).putExtra("payload", json.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(PushService.class, message).create().startCommand(0, 1);
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), delivered.getComponent().getClassName());
        // Robolectric does not run started services, so the delivered intent is run by hand.
        Robolectric.buildService(PushIntentService.class, delivered).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static Intent tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CustomPushActivity.class.getName(), intent.getComponent().getClassName());
        // Building CustomPushActivity runs its routing, and the intent it starts is the screen the
        // tap leads to.
        Robolectric.buildActivity(CustomPushActivity.class, intent).setup();
        return nextStarted();
    }
}
