/*
 * Walks the monthly-card purchase under Robolectric. openParkListLocated reaches
 * MonthlyListNewActivity from the service tab with a fixed location, and each later screen is
 * built from the intent its predecessor started, found through next. Server state is seeded
 * directly with post: plates, coupon redemption, and paid orders made by buy. The tests cover park
 * list order and search, peak rules and their reload after a FinishEvent, and applying with day
 * steps and plate choice. They also cover a coupon-covered payment, the user's cards with renewal
 * dates, purchase records and their detail, and the no-plate and unpaid screens.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.activity.PaymentSuccessActivity;
import com.pelnetro.linksyctc.widget.CommonTitleBar;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.other.FinishEvent;
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.ManageCarNewActivity;
import com.pelnetro.linksyctc.mvp.ui.fragment.monthlycard.MonthlyListNewFragment;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;


/** Buying a monthly card from the park list, and the user's cards, renewal and purchase records. */
public class MonthlyCardTest extends JobTest {

    @Test
    public void buysPeakCardCoveredByTheBestCouponAndSeesItInMyCards() throws IOException {
        // Each test uses its own account, so cards, plates and orders from other tests never show
        // up here.
        logIn("13940000001");
        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"浙A4G001\"}");
        // Redeeming MONTH300 gives the account the coupon that later brings the fee down to 0.00.
        post("ycvip/myCouponController/getCouponTicketFromExchangeCode", "{\"exchangeCode\":\"MONTH300\"}");

        MonthlyListNewActivity list = openParkListLocated();
        RecyclerView parks = find(list.getWindow().getDecorView(), RecyclerView.class);
        waitFor("monthly parks", () -> parks.getAdapter().getItemCount() > 0);
        System.out.println("Monthly parks: " + texts(list));
        // The list must begin with 西湖文化广场停车场 for the fixed location, and 湖滨路路侧停车位 must not appear
        // at all.
        assertTrue(texts(parks).startsWith("西湖文化广场停车场"));
        assertFalse(texts(parks).contains("湖滨路路侧停车位"));
        click(parks, 0);

        MonthlyParkDetailNewActivity park = Robolectric.buildActivity(MonthlyParkDetailNewActivity.class, next(
                MonthlyParkDetailNewActivity.class)).setup().get();
        ViewGroup peaks = park.findViewById(R.id.second_layout);
        waitFor("park rules", () -> peaks.getChildCount() > 0);
        System.out.println("Park rules: " + texts(park));
        // 全天月卡 shows on the page, while 夜间月卡 must be one of the rows inside second_layout.
        assertTrue(texts(park).contains("全天月卡"));
        assertTrue(texts(peaks).contains("夜间月卡"));
        // The count is kept to prove that the reload after FinishEvent replaces the rule rows
        // rather than appending to them.
        int rules = peaks.getChildCount();
        View state = park.findViewById(R.id.empty_view);
        state.setVisibility(View.VISIBLE); // a loaded answer hides it again
        // Posting FinishEvent("1") makes the detail load again. The empty view going back to GONE
        // is the sign that the new answer arrived.
        EventBus.getDefault().post(new FinishEvent("1"));
        waitFor("park rules again", () -> state.getVisibility() == View.GONE);
        assertEquals(rules, peaks.getChildCount());
        peaks.getChildAt(0).performClick();

        MonthlyApplyForNewActivity apply = Robolectric.buildActivity(MonthlyApplyForNewActivity.class, next(
                MonthlyApplyForNewActivity.class)).setup().get();
        // Apply opens the plate dialog by itself. The rule's day steps must also be loaded into
        // tvMonth before the dialogs are driven.
        waitFor("plate dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.vpContainer) != null);
        waitFor("rule's day steps", () -> ((TextView) apply.findViewById(R.id.tvMonth)).length() > 0);
        // Confirming the plate dialog makes the day-step dialog the latest one, which is why it is
        // fetched right after.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        RecyclerView steps = days.findViewById(R.id.rv_list);
        waitFor("day steps", () -> steps.getChildCount() > 1);
        // Position 1 needs at least two step rows, hence the wait for more than one child.
        click(steps, 1);
        days.findViewById(R.id.dialogRightBtn).performClick();
        TextView end = apply.findViewById(R.id.tvEndTime);
        waitFor("end day", () -> end.length() > 0);
        // Reopening and confirming the plate dialog reloads the detail for that plate, which
        // brings tvMonth to 30天.
        apply.findViewById(R.id.tvPlate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        waitFor("detail for the plate", () -> ((TextView) apply.findViewById(R.id.tvMonth)).getText().toString().equals("30天"));
        String start = ((TextView) apply.findViewById(R.id.tveffectday)).getText().toString();
        // The end date counts both ends. For example, a start on day D gives an end on D plus 29,
        // which is 30 days.
        assertEquals(LocalDate.parse(start).plusDays(29).toString(), end.getText().toString());
        System.out.println("Apply: " + texts(apply));
        assertEquals("浙A4G001", ((TextView) apply.findViewById(R.id.tvPlate)).getText().toString());
        assertEquals("30天", ((TextView) apply.findViewById(R.id.tvMonth)).getText().toString());
        apply.findViewById(R.id.tv_checkInfo).performClick();

        MonthlyPaymentNewActivity pay = Robolectric.buildActivity(MonthlyPaymentNewActivity.class, next(
                MonthlyPaymentNewActivity.class)).setup().get();
        TextView total = pay.findViewById(R.id.tvPayCount);
        // The coupon covers the whole fee, so the total starts at 0.00 while the ¥300.0 price is
        // still listed.
        waitFor("fee with coupon", () -> total.getText().toString().startsWith("总价: 0.00"));
        System.out.println("Payment: " + texts(pay));
        assertTrue(texts(pay).contains("￥300.0"));
        pay.findViewById(R.id.btnApplyFor).performClick();
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.payView) != null);
        // Confirming the pay dialog places the order. The payment screen finishing is the sign
        // that it went through.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        waitFor("order", () -> pay.isFinishing());
        Activity done = Robolectric.buildActivity(PaymentSuccessActivity.class, next(PaymentSuccessActivity.class))
                .setup().get();
        assertTrue(texts(done), texts(done).contains("支付成功"));
        // Exactly one open card is expected for this account after the purchase.
        assertEquals(1, post("ycvip/openMonthlyController/listMyOpenMonthly", "{}").getAsJsonArray("data").size());

        ((CommonTitleBar) done.findViewById(R.id.titlebar)).getBtnLeft().performClick();
        Activity cards = Robolectric.buildActivity(MonthCardActivity.class, next(MonthCardActivity.class)).setup().get();
        waitFor("my cards", () -> texts(cards).contains("浙A4G001"));
        System.out.println("My cards: " + texts(cards));
        assertTrue(texts(cards).contains("夜间月卡"));
    }

    @Test
    public void myCardsRenewAndPurchaseRecordsShowEachCardsState() throws IOException {
        logIn("13940000002");
        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"浙A4G002\"}");
        LocalDate today = LocalDate.now();
        // R1001 ended 31 days ago and R3001 runs from 14 days ago to 15 days ahead. The test needs
        // one lapsed card and one running card.
        buy("R1001", today.minusDays(60), today.minusDays(31));
        String before = server.lastOrderNo();
        buy("R3001", today.minusDays(14), today.plusDays(15));
        // Each buy must create a new order number, or lastOrderNo would not single out the second
        // order later.
        assertFalse(server.lastOrderNo().equals(before));

        MonthCardActivity cards = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        RecyclerView cardList = find(cards.getWindow().getDecorView(), RecyclerView.class);
        waitFor("my cards", () -> cardList.getAdapter().getItemCount() > 1);
        System.out.println("My cards: " + texts(cards));
        // The running card's row ends with its end date, today plus 15.
        assertTrue(texts(cardList).contains("全天月卡 | 浙A4G002 专享 | 有效期：" + today.plusDays(15)));
        // Row 0's title is 0xFFD6D6D6 and row 1's is 0xFFEBB986. Row 1 is the card whose renewal
        // follows its end, so it is the running one.
        assertEquals(0xFFD6D6D6, ((TextView) row(cardList, 0).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals(0xFFEBB986, ((TextView) row(cardList, 1).findViewById(R.id.tvTitle)).getCurrentTextColor());
        row(cardList, 1).findViewById(R.id.btn_pay).performClick();
        MonthlyApplyForNewActivity renew = Robolectric.buildActivity(MonthlyApplyForNewActivity.class, next(
                MonthlyApplyForNewActivity.class)).setup().get();
        TextView start = renew.findViewById(R.id.tveffectday);
        waitFor("renewal detail", () -> start.length() > 0);
        System.out.println("Renew: " + texts(renew));
        assertEquals("浙A4G002", ((TextView) renew.findViewById(R.id.tvPlate)).getText().toString());
        // On renewal the plate is fixed, so the plate field is disabled.
        assertFalse(renew.findViewById(R.id.tvPlate).isEnabled());
        // Renewal starts the day after the current end, today plus 16. With 30 days counted
        // inclusively, it ends at today plus 45.
        assertEquals(today.plusDays(16).toString(), start.getText().toString());
        assertEquals(today.plusDays(45).toString(), ((TextView) renew.findViewById(R.id.tvEndTime)).getText().toString());

        MonthlyListNewActivity parks = Robolectric.buildActivity(MonthlyListNewActivity.class).setup().get();
        // The right title text on the park list is the way into the purchase records.
        parks.findViewById(R.id.tv_title_right).performClick();
        MonthlyOrderListActivity orders = Robolectric.buildActivity(MonthlyOrderListActivity.class, next(
                MonthlyOrderListActivity.class)).setup().get();
        RecyclerView orderList = find(orders.getWindow().getDecorView(), RecyclerView.class);
        waitFor("purchase records", () -> orderList.getAdapter().getItemCount() > 0);
        System.out.println("Records: " + texts(orders));
        // Both orders are at 武林广场地下停车场, one shown as 生效中 and the other as 已过期.
        assertTrue(texts(orderList).contains("武林广场地下停车场 － 全天月卡"));
        assertTrue(texts(orderList).contains("生效中"));
        assertTrue(texts(orderList).contains("已过期"));
        // Row 0 is the latest order: its number equals lastOrderNo, it costs 800.0元, and it was
        // paid through alipayapp, shown as 支付宝支付.
        click(orderList, 0);
        MonthlyOrderDetailsActivity detail = Robolectric.buildActivity(MonthlyOrderDetailsActivity.class, next(
                MonthlyOrderDetailsActivity.class)).setup().get();
        TextView orderNo = detail.findViewById(R.id.tvOrderNum);
        waitFor("record detail", () -> orderNo.length() > 0);
        System.out.println("Record: " + texts(detail));
        assertEquals(server.lastOrderNo(), orderNo.getText().toString());
        assertEquals("800.0元", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("30天", ((TextView) detail.findViewById(R.id.tvMonthlyTime)).getText().toString());
        assertEquals("支付宝支付", ((TextView) detail.findViewById(R.id.tvPayChannel)).getText().toString());

        UserUtils.saveToken(RuntimeEnvironment.getApplication(), "expired");
        // The detail is rebuilt from the same intent under the unusable token, so the failed load
        // must be reported as a toast.
        Robolectric.buildActivity(MonthlyOrderDetailsActivity.class, detail.getIntent()).setup();
        waitFor("the failed record told", () -> "用户已过期，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyingWithoutPlateOffersToAddOne() throws IOException {
        logIn("13940000003");
        // Clearing the saved plates leaves the apply screen with no plate to pick.
        UserUtils.savePlateNums(RuntimeEnvironment.getApplication(), "");
        MonthlyCanPayInfo.PeakInfoBean rule = new MonthlyCanPayInfo.PeakInfoBean();
        rule.setPeakMonthlyId("R4001");
        rule.setPeakMonthlyName("工作日白天月卡");
        MonthlyApplyForNewActivity apply = Robolectric.buildActivity(MonthlyApplyForNewActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MonthlyApplyForNewActivity.class).putExtra("extra_rule", rule)).setup().get();
        TextView start = apply.findViewById(R.id.tveffectday);
        waitFor("detail", () -> start.length() > 0);
        // Going on without a plate is refused with a toast, and the screen stays open.
        apply.findViewById(R.id.tv_checkInfo).performClick();
        assertEquals("请选择车牌", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());

        apply.findViewById(R.id.tvPlate).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("您还没有添加车牌，是否去添加车牌"));
        offer.findViewById(R.id.tv_sure).performClick();
        // Accepting the offer must start ManageCarNewActivity. next fails the test if it was not
        // started.
        next(ManageCarNewActivity.class);
    }

    @Test
    public void parkListSearchesAndRecentTabShowsBoughtParks() throws IOException {
        logIn("13940000004");
        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"浙A4G004\"}");
        // A paid order at R3002 for this account is what makes 武林广场地下停车场 appear in the recent tab.
        post("yctcapp/openParkingPayController/commonOpenOrderSubmit", "{\"business\":\"monthlypay\",\"payChannel\":"
                + "\"wxpayapp\",\"orderInfo\":[{\"monthlyId\":\"R3002\",\"plateNum\":\"浙A4G004\",\"validTime\":30,"
                + "\"beginTime\":\"2026-12-01 00:00:00\",\"endTime\":\"2026-12-30 23:59:59\"}]}");
        server.markPaid(server.lastOrderNo());
        MonthlyListNewActivity list = openParkListLocated();
        RecyclerView parks = find(list.getWindow().getDecorView(), RecyclerView.class);
        waitFor("monthly parks", () -> parks.getAdapter().getItemCount() > 1);
        ((TextView) list.findViewById(R.id.etInput)).setText("武林");
        // Typing "武林" narrows the list to exactly that one park.
        waitFor("search result", () -> parks.getAdapter().getItemCount() == 1);
        assertTrue(texts(parks).startsWith("武林广场地下停车场"));

        ((TextView) list.findViewById(R.id.etInput)).setText("");
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ViewPager pager = list.findViewById(R.id.vpContainer);
        waitFor("recent tab", () -> pager.getCurrentItem() == 1);
        // Fragment index 1 is the one behind the second tab. Its list adapter may still be null
        // when first read.
        RecyclerView recent = find(((MonthlyListNewFragment) list.getSupportFragmentManager().getFragments().get(1))
                .getView(), RecyclerView.class);
        waitFor("recent parks", () -> recent.getAdapter() != null && recent.getAdapter().getItemCount() > 0);
        System.out.println("Recent: " + texts(recent));
        assertEquals(1, recent.getAdapter().getItemCount());
        assertTrue(texts(recent).startsWith("武林广场地下停车场"));
    }

    @Test
    public void unpaidCardScreenShowsWhereToPay() {
        // park_type 1 together with park_record builds the message around the given payment route.
        Activity unpaid = Robolectric.buildActivity(UnPayMonthCardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UnPayMonthCardActivity.class).putExtra("park_type", 1).putExtra("park_record", "城市停车公众号")).setup().get();
        assertTrue(texts(unpaid), texts(unpaid).contains("月卡费用未缴纳，请通过城市停车公众号缴纳"));
    }

    /** An order for the rule paid at once, as the payment notice does. */
    private static void buy(String monthlyId, LocalDate begin, LocalDate end) {
        // The plate is fixed to 浙A4G002, so this helper only fits the account that registered it.
        // The begin and end times cover whole days.
        post("yctcapp/openParkingPayController/commonOpenOrderSubmit", "{\"business\":\"monthlypay\",\"payChannel\":"
                + "\"alipayapp\",\"orderInfo\":[{\"monthlyId\":\"" + monthlyId + "\",\"plateNum\":\"浙A4G002\",\"validTime\":30,"
                + "\"beginTime\":\"" + begin + " 00:00:00\",\"endTime\":\"" + end + " 23:59:59\"}]}");
        // Marking the new order paid stands in for the payment notice, so the card counts as
        // bought.
        server.markPaid(server.lastOrderNo());
    }

    /** With only a location fix: service tab, tile 错峰共享. */
    private MonthlyListNewActivity openParkListLocated() {
        // The location is fixed before NewMainActivity starts, so the park list loads around that
        // point.
        locatedAt(30.2775, 120.1640);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.indicatorTwo).performClick();
        RecyclerView tiles = main.findViewById(R.id.rvMainHead);
        waitFor("service tiles", () -> texts(tiles).contains("错峰共享"));
        // Index 1 is the second tile. waitFor has already shown that 错峰共享 is among the loaded
        // tiles.
        tap(tiles, 1);
        return Robolectric.buildActivity(MonthlyListNewActivity.class, next(MonthlyListNewActivity.class)).setup().get();
    }

    private static Intent next(Class<?> screen) {
        Intent next = started(screen);
        // started returns null when no such screen was launched. The assertion turns that into a
        // failure that names the screen.
        assertTrue("not started: " + screen.getSimpleName(), next != null);
        return next;
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 1920 makes RecyclerView bind its rows. Without a
        // layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
