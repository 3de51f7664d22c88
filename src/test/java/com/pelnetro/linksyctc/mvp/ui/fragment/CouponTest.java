/*
 * Walks one user through coupons on screens built with Robolectric against the test server of
 * JobTest. After a reviewed plate and a 150-minute record are set up, a code is redeemed on the
 * coupon screen, the coupon is picked on the pay screen, the order is paid and marked paid, and
 * the coupon then appears in the history. The row and fromMeTab helpers of ParkRecordPayTest reach
 * the screens and read their first rows, and redeem drives the confirm and answer dialogs. Every
 * step relies on server state left by the steps before it, so their order matters.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pelnetro.linksyctc.mvp.ui.fragment.ParkRecordPayTest.fromMeTab;
import static com.pelnetro.linksyctc.mvp.ui.fragment.ParkRecordPayTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponHistoryActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordNewActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/** Coupons from the me tab: redeem a code, pick the coupon for a payment, see it used in the history. */
public class CouponTest extends JobTest {

    @Test
    public void redeemPickForPaymentAndSeeItUsed() throws Exception {
        String token = logIn("13930000003");
        call("ycvip/myPlateNumController/addPlateNum", token, "{\"plateNum\":\"浙A3G303\"}");
        // The plate is reviewed before the record is added. In ParkRecordPayTest a reviewed plate
        // is what sends the record row to ParkRecordSubmitOrderActivity, the screen built below.
        server.reviewPlate("浙A3G303", true, null);
        server.addParkingRecord("浙A3G303", "P1003", 150);

        Activity coupons = Robolectric.buildActivity(ParkingCouponActivity.class, fromMeTab(R.id.rl_coupon)).setup().get();
        redeem(coupons, "WELCOME10");
        waitFor("the redeemed coupon", () -> row(coupons) != null && texts(row(coupons)).contains("新用户停车券"));
        // A second redemption of the same code is refused, and an unknown code gets its own
        // message; both are read from the text of the answer dialog.
        assertTrue(redeem(coupons, "WELCOME10").contains("兑换码已被使用"));
        assertTrue(redeem(coupons, "NOSUCHCODE").contains("兑换码不存在"));

        Activity records = Robolectric.buildActivity(ParkRecordNewActivity.class, fromMeTab(R.id.tv_park_record)).setup().get();
        waitFor("the record", () -> row(records) != null);
        row(records).performClick();
        // Robolectric only records started activities, so the pay screen is built from the intent
        // that the row click left.
        Activity pay = Robolectric.buildActivity(ParkRecordSubmitOrderActivity.class, nextStarted()).setup().get();
        waitFor("the fee", () -> texts(pay).contains("￥14.00"));
        pay.findViewById(R.id.chooseCoupon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        // The pay screen asks for the coupon with request code 16. The result is handed back by
        // hand below, because built activities don't exchange results.
        assertEquals(16, pick.requestCode);
        Activity picker = Robolectric.buildActivity(ParkingCouponActivity.class, pick.intent).setup().get();
        waitFor("the usable coupons", () -> row(picker) != null);
        row(picker).performClick();
        picker.findViewById(R.id.bt_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(pay).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The 14.00 fee less the picked coupon gives 4.00, so the coupon here is worth 10.00.
        waitFor("the price with the coupon", () -> texts(pay).contains("￥4.00"));

        // Kept so that the wait below sees a new order number, not one already on the server.
        String before = server.lastOrderNo();
        pay.findViewById(R.id.btnPayNow).performClick();
        waitFor("the order", () -> server.lastOrderNo() != null && !server.lastOrderNo().equals(before));
        assertTrue(server.markPaid(server.lastOrderNo()));

        Activity again = Robolectric.buildActivity(ParkingCouponActivity.class, fromMeTab(R.id.rl_coupon)).setup().get();
        again.findViewById(R.id.titlebar).findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted();
        assertEquals(ParkingCouponHistoryActivity.class.getName(), next.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(ParkingCouponHistoryActivity.class, next).setup().get();
        waitFor("the used coupon", () -> row(history) != null && texts(row(history)).contains("新用户停车券"));
    }

    /** Enters a code and confirms; returns what the dialog that answers shows, once closed. */
    private static String redeem(Activity coupons, String code) {
        ((EditText) coupons.findViewById(R.id.et_code)).setText(code);
        coupons.findViewById(R.id.btn_exchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        // The confirm dialog could itself be a CouponDialog, so the wait also needs a different
        // dialog to be the latest one.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof CouponDialog && ShadowDialog.getLatestDialog() != confirm);
        Dialog answer = ShadowDialog.getLatestDialog();
        String shown = texts(answer.getWindow().getDecorView());
        // The text is read first; the answer is then closed so that the next call starts from the
        // coupon screen.
        answer.findViewById(R.id.tv_sure).performClick();
        return shown;
    }
}
