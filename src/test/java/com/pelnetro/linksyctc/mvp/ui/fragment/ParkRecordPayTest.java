/*
 * Pays parking fees through the record screens. Each test logs in a new phone number and seeds the
 * shared test server from JobTest before opening screens built with Robolectric. One test covers a
 * fee fully covered by a redeemed coupon, followed by the paid record waiting to leave, its detail
 * and its fee breakdown. Another covers a reviewed plate paid through WeChat that stays unpaid
 * until the order is marked paid, and the third a car park whose payment is sent to the mini
 * program. fromMeTab and row are shared with CouponTest to reach a screen from the me tab and read
 * the first row of its list.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.activity.PaymentSuccessActivity;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordDetailsForWaitLeaveActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordNewActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordOrderDetailsActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderWithoutLicenseActivity;

import com.pelnetro.linksyctc.mvp.ui.dialog.CommonMessageDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.PayDialog2;
import com.pelnetro.linksyctc.wxapi.WxApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Parking records from the me tab, and paying a record's fee. */
public class ParkRecordPayTest extends JobTest {

    @Test
    public void couponCoversFeeThenPaidRecordShowsDetailAndBreakdown() throws Exception {
        String token = logIn("13930000001");
        call("ycvip/myPlateNumController/addPlateNum", token, "{\"plateNum\":\"浙A3G301\"}");
        // The coupon is redeemed through the API before any screen opens, and the plate is left
        // unreviewed. The row therefore opens ParkRecordSubmitOrderWithoutLicenseActivity rather
        // than the screen of the second test.
        call("ycvip/myCouponController/getCouponTicketFromExchangeCode", token, "{\"exchangeCode\":\"PARK5\"}");
        String recordId = server.addParkingRecord("浙A3G301", "P1001", 30);

        Activity records = openRecords();
        waitFor("the records", () -> row(records) != null);
        assertTrue(texts(row(records)), texts(row(records)).contains("西湖文化广场停车场 | 待缴费"));
        row(records).performClick();

        Intent next = nextStarted();
        assertEquals(ParkRecordSubmitOrderWithoutLicenseActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(ParkRecordSubmitOrderWithoutLicenseActivity.class, next).setup().get();
        // A 30-minute stay falls in the first hour, which the tariff dialog at the end prices at
        // 5.00. With the coupon applied, the payable line reads 0.00.
        waitFor("the fee and best coupon", () -> texts(pay).contains("5.0"));
        System.out.println("Pay screen: " + texts(pay));
        assertTrue(texts(pay), texts(pay).contains("￥0.00"));
        pay.findViewById(R.id.btnPayNow).performClick();
        // With nothing left to pay, the pay button brings up PayDialog2, whose right button
        // confirms the order and finishes the pay screen.
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayDialog2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogRightBtn).performClick();
        waitFor("the order", () -> pay.isFinishing());
        next = nextStarted();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(PaymentSuccessActivity.class, next).setup().get();
        assertTrue(texts(done), texts(done).contains("支付成功"));
        assertTrue(texts(done), texts(done).contains("请尽快离场，避免二次缴费"));

        Activity list = openRecords();
        // The second tab is selected only once the first load has stopped refreshing, so that load
        // cannot land after the switch.
        waitFor("the unpaid list", () -> !find(list.getWindow().getDecorView(), SwipeRefreshLayout.class).isRefreshing());
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor("the waiting record", () -> row(list) != null && texts(row(list)).contains("等待离场"));
        row(list).performClick();
        next = nextStarted();
        assertEquals(ParkRecordDetailsForWaitLeaveActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ParkRecordDetailsForWaitLeaveActivity.class, next).setup().get();
        waitFor("the leave-by tip", () -> texts(detail).contains("前离场"));
        System.out.println("Detail: " + texts(detail));
        // The tip carries a clock time as two digits, a colon and two digits, for example
        // 请在10:30前离场.
        assertTrue(texts(detail), texts(detail).matches("(?s).*请在\\d\\d:\\d\\d前离场.*"));
        // The pay screen hands a waiting record on to its detail once; a push opens the detail by id alone.
        Activity payAgain = Robolectric.buildActivity(ParkRecordSubmitOrderWithoutLicenseActivity.class,
                new Intent().putExtra("data_bean", (ParkRecordNew) next.getParcelableExtra("data_bean"))).setup().get();
        // Given a record that is already waiting to leave, the pay screen finishes during setup
        // and starts the detail instead.
        assertTrue(payAgain.isFinishing());
        assertEquals(ParkRecordDetailsForWaitLeaveActivity.class.getName(), nextStarted().getComponent().getClassName());
        Activity pushed = Robolectric.buildActivity(ParkRecordDetailsForWaitLeaveActivity.class,
                new Intent().putExtra("park_record_id", recordId)).setup().get();
        waitFor("the pushed record's tip", () -> texts(pushed).contains("前离场"));
        // The detail consumed above must be the only one started; the screen opened by record id
        // must not start another.
        assertNull("the waiting record went to its detail twice", started(ParkRecordDetailsForWaitLeaveActivity.class));
        detail.findViewById(R.id.chargeDetail).performClick();
        next = nextStarted();
        assertEquals(ParkRecordOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity breakdown = Robolectric.buildActivity(ParkRecordOrderDetailsActivity.class, next).setup().get();
        waitFor("the pay records", () -> texts(breakdown).contains("优惠抵扣"));
        System.out.println("Fee breakdown: " + texts(breakdown));
        breakdown.findViewById(R.id.orderStandard).performClick();
        // The standard button opens a dialog with the tariff, which is read from the window of the
        // latest dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("首小时5.00元"));
    }

    @Test
    public void certifiedPlatePaysThroughWechatAndStaysUnpaidUntilThePaymentNotice() throws Exception {
        String token = logIn("13930000002");
        call("ycvip/myPlateNumController/addPlateNum", token, "{\"plateNum\":\"浙A3G302\"}");
        server.reviewPlate("浙A3G302", true, null);
        server.addParkingRecord("浙A3G302", "P1003", 150);
        // Cleared so that the non-null wait below shows the pay click set up the WeChat API.
        WxApiManager.setApi(null);

        Activity records = openRecords();
        waitFor("the records", () -> row(records) != null);
        row(records).performClick();
        Intent next = nextStarted();
        assertEquals(ParkRecordSubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(ParkRecordSubmitOrderActivity.class, next).setup().get();
        waitFor("the fee", () -> texts(pay).contains("14.0"));
        String before = server.lastOrderNo();
        pay.findViewById(R.id.btnPayNow).performClick();
        waitFor("the pay SDK call", () -> WxApiManager.getApi() != null);
        String order = server.lastOrderNo();
        assertNotEquals(before, order);
        // Starting the WeChat payment leaves the pay screen open and the record in the status 1
        // list. Only after markPaid does the record move to the status 2 list.
        assertFalse(pay.isFinishing());
        assertEquals(1, call("ycvip/myParkingRecordController/listMyParkingRecord", token, "{\"status\":1}")
                .getAsJsonArray("data").size());

        assertTrue(server.markPaid(order));
        assertEquals(1, call("ycvip/myParkingRecordController/listMyParkingRecord", token, "{\"status\":2}")
                .getAsJsonArray("data").size());
    }

    @Test
    public void parkPaidInTheMiniProgramSendsThePayerThere() throws Exception {
        String token = logIn("13930000003");
        call("ycvip/myPlateNumController/addPlateNum", token, "{\"plateNum\":\"浙A3G303\"}");
        server.addParkingRecord("浙A3G303", "P1004", 40);
        Activity records = openRecords();
        waitFor("the records", () -> row(records) != null);
        row(records).performClick();
        // The pay screen is looked up by its class here, without the check on the row's target
        // that the first test makes.
        Activity pay = Robolectric.buildActivity(ParkRecordSubmitOrderWithoutLicenseActivity.class,
                started(ParkRecordSubmitOrderWithoutLicenseActivity.class)).setup().get();
        waitFor("the fee", () -> texts(pay).contains("城站火车站停车场"));
        pay.findViewById(R.id.btnPayNow).performClick();
        waitFor("the mini program notice", () -> ShadowDialog.getLatestDialog() instanceof CommonMessageDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("请前往小程序完成支付"));
        notice.findViewById(R.id.tv_sure).performClick();
        // Tapping sure tries to open WeChat, which is not installed under Robolectric, so only a
        // toast shows and the record stays in the status 1 list.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call("ycvip/myParkingRecordController/listMyParkingRecord", token, "{\"status\":1}")
                .getAsJsonArray("data").size());
    }

    /**
     * Builds a fresh record list from the me tab on each call, so the list loads what the server
     * holds at that moment.
     */
    private static Activity openRecords() {
        return Robolectric.buildActivity(ParkRecordNewActivity.class, fromMeTab(R.id.tv_park_record)).setup().get();
    }

    /** Taps the view of the me tab on a fresh main screen; returns the screen it starts. */
    static Intent fromMeTab(int viewId) {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.i_user);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(viewId).performClick();
        Intent next;
        // Intents naming NewMainActivity are skipped, so the intent returned is the screen that
        // the tap opened.
        do {
            next = nextStarted();
        } while (next.getComponent().getClassName().equals(NewMainActivity.class.getName()));
        return next;
    }

    /** The first row of the screen's list once laid out, or null. */
    static View row(Activity activity) {
        // Idling 50 ms lets a pending adapter update lay out its rows before position 0 is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = find(activity.getWindow().getDecorView(), RecyclerView.class)
                .findViewHolderForAdapterPosition(0);
        // A BaseQuickAdapter empty view holds position 0 when the list has no data, so it counts
        // as no row.
        return holder == null || holder.getItemViewType() == BaseQuickAdapter.EMPTY_VIEW ? null : holder.itemView;
    }
}
