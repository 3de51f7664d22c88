/*
 * Logs a phone in, opens the main screen's second tab and waits for at least two promotions, then
 * follows the more link to ActivitiesActivity. There the first two rows must each load their
 * picture through Glide from the server. Tapping row 1 opens WebViewPromotionActivity on that
 * promotion's page with two JavaScript interfaces, and the android bridge's doLogin must lead to
 * LoginActivity.
 */
package com.pelnetro.linksyctc.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.web.bridge.WebViewJsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The service tab's promotions and the whole list, each with its picture; a promotion opens its page with the app's bridges, and the page's doLogin opens login. */
public class ActivitiesActivityTest extends JobTest {

    @Test
    public void promotionOpensItsPageWhoseDoLoginOpensLogin() {
        logIn("13920000001");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.indicatorTwo).performClick();
        RecyclerView shown = main.findViewById(R.id.rv_activity);
        waitFor("the service tab's promotions", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 2);
        main.findViewById(R.id.tv_more).performClick();
        Intent more = nextStarted();
        assertEquals(ActivitiesActivity.class.getName(), more.getComponent().getClassName());
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class, more).setup().get();
        RecyclerView rows = find(list.findViewById(R.id.refresh_recyclerview), RecyclerView.class);
        waitFor("the promotions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        for (int i = 0; i < 2; i++) {
            ImageView cover = rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.iv_activities_list_cover);
            waitFor("promotion picture " + i, () -> cover.getDrawable() instanceof GlideBitmapDrawable);
            // Reads the field model of the object Glide keeps in the view's tag, which is the URL
            // it loaded: row 0 loads img/activity1 and row 1 loads img/activity2.
            assertEquals(server.url() + "img/activity" + (i + 1), ReflectionHelpers.getField(cover.getTag(), "model"));
        }
        rows.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = nextStarted();
        assertEquals(WebViewPromotionActivity.class.getName(), next.getComponent().getClassName());
        WebViewPromotionActivity web = Robolectric.buildActivity(WebViewPromotionActivity.class, next).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        // Row 1, the second promotion, opens activity/2 under the server's URL.
        assertEquals(server.url() + "activity/2", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        assertTrue(shadowOf(page).getJavascriptInterface("wechatPay") != null);

        ((WebViewJsBridge) bridge).doLogin();
        // doLogin is called directly, as the page's script would call it; each check takes the
        // next started intent, so any screen started earlier is passed over until login appears.
        waitFor("the login screen", () -> {
            Intent login = nextStarted();
            return login != null && login.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }
}
