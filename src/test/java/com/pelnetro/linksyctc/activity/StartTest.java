/*
 * Walks the app's start through Robolectric, building each next screen from the intent that
 * nextStarted hands back, so the steps must run in the order shown. The splash screen's privacy
 * dialog comes first, and agreeing takes effect only once the paused main looper's clock is moved
 * on. The first test goes from consent through the three guide pages to the main screen, then
 * starts again and reuses the stored consent. The other tests cover the logged-out me tab, the
 * exit confirmation, a declined consent and leaving before the jump.
 */
package com.pelnetro.linksyctc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelnetro.linksyctc.JobTest;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.PrivacyAlertDialog;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The program starts: privacy consent, the guide on the first run, then the main screen. */
public class StartTest extends JobTest {

    @Test
    public void firstRunAgreesGoesThroughGuideToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The dialog's window is laid out at the width the dialog reports, so changing either size
        // breaks this check.
        assertEquals(((PrivacyAlertDialog) consent).getDialogWidth(), consent.getWindow().getDecorView().getWidth());
        System.out.println("Splash, privacy dialog: " + texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.tv_agree).performClick();
        // The splash finishes only after the looper clock moves; this test and the ones below give
        // it 4 seconds of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());

        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pages = find(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pages.getAdapter().getCount());
        // Index 2 is the last of the three pages, and false skips the scroll animation; idle then
        // runs the work the page change posted.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Guide, last page: " + texts(guide));
        guide.findViewById(R.id.tvAction).performClick();
        assertTrue(guide.isFinishing());

        next = nextStarted();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Main screen: " + texts(main));
        // The hotline arrives from the server after the screen is up, so the test waits for it
        // rather than asserting at once.
        waitFor("hotline", () -> !UserUtils.getHotline(main).isEmpty());

        // The next start skips the dialog and the guide.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the first run's consent dialog, so the second start opened
        // none.
        assertEquals(consent, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(again.isFinishing());
        assertEquals(NewMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainTabsNeedLoginAndBackAsksBeforeExit() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.i_user);
        // Selecting the me tab while logged out starts login instead; the pager stays on page 0
        // and the fourth indicator stays hidden.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.indicatorFour).getVisibility());

        // Back asks first, and only the dialog's OK button finishes the screen.
        main.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定退出吗？"));
        confirm.findViewById(R.id.tv_confirm_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        // A declined consent starts no screen at all.
        assertEquals(null, nextStarted());
    }

    @Test
    public void leavingBeforeTheJumpOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // The splash is destroyed before the clock moves, so its pending jump must not start the
        // guide.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, started(GuideActivity.class));
    }
}
