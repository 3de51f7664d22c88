/*
 * Lets a user choose the plate, card length and start date for a monthly parking card, then hands
 * the resulting order to MonthlyPaymentNewActivity. On start it asks MonthlyApplyPresenter for the
 * user's plates and for the card detail of the rule passed in the intent. The presenter answers
 * through showPlates and showMonthlyDetail, which may open the plate and day dialogs. The shown
 * plate is part of the detail query, so each plate change loads the detail again; that resets the
 * length to the first step and recomputes the end date. The submit button turns the stored detail
 * and the on-screen plate, dates and length into a MonthlyPay.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.MonthlyPay;
import com.pelnetro.linksyctc.entity.monthly.DayInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyDetailInfo;
import com.pelnetro.linksyctc.entity.other.FinishEvent;
import com.pelnetro.linksyctc.entity.other.UpdateCarSuccessEvent;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyDetailContract;
import com.pelnetro.linksyctc.mvp.presenter.monthly.MonthlyApplyPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.ManageCarNewActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.DayPickerDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.PlatePagerDialog;
import com.pelnetro.linksyctc.utils.CarStatusUtils;
import com.pelnetro.linksyctc.utils.DateUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月卡创建订单 新版
 */
public class MonthlyApplyForNewActivity extends BaseMvpActivity implements View.OnClickListener, MonthlyDetailContract.View {

    private TextView backButton;
    //停车场名称
    private TextView parkNameText;
    //天数
    private TextView monthText;
    //起始日期
    private TextView effectDayText;
    //结束日期
    private TextView endTimeText;
    //总价格
    private TextView priceText;
    private RelativeLayout discountLayout;
    //车牌
    private TextView plateText;
    //提交按钮
    private Button checkButton;
    /**
     * 当前页面参数
     */
    private List<String> availableDates = new ArrayList<>();
    /**
     * Inclusive last day of the card, as yyyy-MM-dd; stays empty until calculateEndTime runs with
     * a non-empty start date.
     */
    private String endDate = "";
    /**
     * Card length in days. Each loaded detail sets it to its first step and the day picker to the
     * step picked; buildPayInfo sends it as the time count.
     */
    private int dayCount = 30;
    /**
     * One entry per month from 1 to the detail's maxMonth, rebuilt on each detail.
     */
    private List<String> monthOptions = new ArrayList<>();
    /**
     * Day counts from the detail's time step, kept as text; the day picker lists them, and the
     * first one is the default length.
     */
    private List<String> stepList = new ArrayList<>();
    //开始日期
    private String beginDate;


    /**
     * Rule passed in as extra_rule; its peak monthly id keys every detail query, and it is handed
     * on to the payment page.
     */
    private MonthlyCanPayInfo.PeakInfoBean peakInfo;
    private String[] plates;
    /**
     * True until the user taps the date, plate or length field. While it is true, a plate picked
     * in the dialog from showPlateDialog leads straight on to the day picker.
     */
    private Boolean autoShowPicker = true;
    /**
     * Set by startRenew: the plate is fixed to extra_car, and the plate dialog is not opened when
     * plates arrive.
     */
    private Boolean mainFlag = false;
    private String carPlate = "";
    //是否是续卡
    private Boolean renewFlag = false;
    //续卡时候的结束时间
    private String endTimeExtra = null;
    /**
     * Null until the presenter has answered. showPlates turns a null answer into an empty list, so
     * empty means the user has no plates, while null means they are not loaded yet.
     */
    private ArrayList<PlateNewInfo> plateList = null;
    /**
     * Latest detail from the presenter; submit does nothing while it is null.
     */
    private MonthlyDetailInfo monthlyDetail;
    private MonthlyApplyPresenter presenter;
    //防止点击过快
    private long lastClickTime = 0;
    private long clickInterval = 1000;


    @Override
    protected void initPage() {
        setTranslucentStatusBar();
        //传值相关接收
        readIntentExtras();
        // Extras are read before initViews, which uses mainFlag and carPlate to decide which plate
        // is shown.
        initViews();

        //数据请求
        if (presenter == null) {
            presenter = new MonthlyApplyPresenter(this);
        }
        // Both requests go out together; the detail query uses the plate that initViews put on
        // screen, and a later plate choice queries again.
        presenter.loadPlates(UserUtils.getUserId(this));
        fillDetailQuery();
    }

    private void fillDetailQuery() {
        // Queries the detail for the rule's monthly id, the plate currently shown and the user;
        // the answer arrives in showMonthlyDetail.
        MonthlyDetailEntity entity = new MonthlyDetailEntity();
        entity.setMonthlyId(peakInfo.getPeakMonthlyId());
        entity.setPlateNum(plateText.getText().toString());
        entity.setUserId(UserUtils.getUserId(this));
        presenter.loadDetail(entity);

    }

    private void readIntentExtras() {
        mainFlag = getIntent().getBooleanExtra("extra_main", false);
        //车牌号
        carPlate = getIntent().getStringExtra("extra_car");
        renewFlag = getIntent().getBooleanExtra("extra_renew", false);
        endTimeExtra = getIntent().getStringExtra("extra_end_time");
    }

    public void showPlateDialog() {
        // With no plates there is nothing to choose, so the flow moves straight on to the length
        // choice.
        if (plateList == null || plateList.size() == 0) {
            showDayPicker();
            return;
        }
        String[] plateStringList = new String[plateList.size()];
        for (int i = 0; i < plateList.size(); i++) {
            plateStringList[i] = plateList.get(i).getPlateNum();
        }
        PlatePagerDialog dialog = new PlatePagerDialog(this, plateStringList);
        dialog.setListener(new PlatePagerDialog.PlateSelectListener() {
            @Override
            public void onPlateSelected(String plateNum) {

                plateText.setText(plateNum);
                // Only the first, automatic pass chains into the day picker; once the user has
                // touched a field, a plate choice only reloads the detail.
                if (autoShowPicker) {
                    showDayPicker();
                }
                dialog.cancel();
                fillDetailQuery();
            }
        });
        try {
            // Any exception from show is swallowed, so the page goes on without the dialog.
            dialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Sets the end date to the start plus dayCount minus one day, so both ends count: a start on
     * the 1st with dayCount 30 adds 30 to reach the 31st, then steps back to the 30th.
     */
    private void calculateEndTime() {
        String startDate = effectDayText.getText().toString();
        Date date = DateUtils.parseDate(startDate, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.DATE, dayCount);
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String newEndDate = sdf.format(calendar.getTime());
        System.out.println(newEndDate);
        // The empty check comes after the calculation; when it returns, endDate and the end text
        // keep their earlier values.
        if (StringUtils.isEmpty(startDate)) {
            return;
        }
        endDate = newEndDate;
        effectDayText.setText(startDate);
        endTimeText.setText(endDate);
        filterAvailableDates(startDate, newEndDate);
    }

    private void setTextById(int id, String data) {
        ((TextView) findViewById(id)).setText(data);
    }

    /**
     * Marks only the first step as selected, which matches the default dayCount that
     * showMonthlyDetail sets; with no steps, no dialog opens.
     */
    public void showDayPicker() {
        List<DayInfo> dayList = new ArrayList<>();
        for (int i = 0; i < stepList.size(); i++) {
            if (i == 0) {
                dayList.add(new DayInfo(stepList.get(i), true));
            } else {
                dayList.add(new DayInfo(stepList.get(i), false));
            }
        }
        if (dayList.size() > 0) {
            DayPickerDialog dialog = new DayPickerDialog(this, dayList);
            dialog.setListener(s -> applyDay(dialog, s));
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Takes the picked step as the new length, so each step must parse as an integer. The end date
     * is recomputed only when a start date is already shown; otherwise endDate is left as it was.
     */
    private void applyDay(DayPickerDialog dialog, String s) {
        dayCount = Integer.parseInt(s);
        monthText.setText(s + "天");
        if (StringUtils.isNotEmpty(effectDayText.getText().toString())) {
            calculateEndTime();
        }

        dialog.cancel();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        peakInfo = getIntent().getParcelableExtra("extra_rule");
        if (peakInfo == null) {
            finish();
            ToastUtils.show("数据异常");
        }
        // Splits the user's saved plate string on commas; the first entry becomes the default
        // plate when none is fixed.
        plates = UserUtils.getPlateNums(this).split(",");

        backButton = findViewById(R.id.ib_title_left);
        backButton.setOnClickListener(this);


        parkNameText = findViewById(R.id.tvTitle);

        monthText = findViewById(R.id.tvMonth);
        monthText.setOnClickListener(this);

        effectDayText = findViewById(R.id.tveffectday);
        effectDayText.setOnClickListener(this);

        endTimeText = findViewById(R.id.tvEndTime);
        priceText = findViewById(R.id.tvPrice);
        discountLayout = findViewById(R.id.dicountslayout);

        plateText = findViewById(R.id.tvPlate);
        plateText.setOnClickListener(this);
        // A renewal opened with a plate keeps that plate: the field is disabled and its icons are
        // removed, so it no longer looks tappable.
        if (mainFlag && !carPlate.equals("")) {
            plateText.setText(carPlate);
            plateText.setEnabled(false);
            plateText.setCompoundDrawables(null, null, null, null);
        } else {
            if (plates != null && plates.length > 0) {
                plateText.setText(plates[0]);
            }
        }
        checkButton = findViewById(R.id.tv_checkInfo);
        checkButton.setOnClickListener(this);
    }


    private void filterAvailableDates(String startDate, String enddate) {
        try {
            List<String> days = DateUtils.getDateRange(startDate, enddate);
            days.retainAll(availableDates);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tveffectday:
                // Tapping the start date only stops the automatic day picker.
                autoShowPicker = false;

                break;
            case R.id.tvPlate:
                autoShowPicker = false;
                // Plates are not loaded yet, so they are requested again; showPlates then opens
                // the dialog unless mainFlag is set.
                if (plateList == null) {
                    presenter.loadPlates(UserUtils.getUserId(this));
                    return;
                } else if (plateList.size() == 0) {
                    // No plates: offers a jump to ManageCarNewActivity. When an
                    // UpdateCarSuccessEvent arrives later, refreshData reloads the plates.
                    CouponDialog dialog = new CouponDialog(this, "您还没有添加车牌，是否去添加车牌", "添加车牌");
                    dialog.show();
                    dialog.setListener(new CouponDialog.CouponActionListener() {
                        @Override
                        public void onActionClick() {
                            dialog.cancel();
                            //编辑车辆
                            ManageCarNewActivity.start(MonthlyApplyForNewActivity.this);
                        }
                    });

                    return;
                }
                String[] plateStringList = new String[plateList.size()];
                for (int i = 0; i < plateList.size(); i++) {
                    plateStringList[i] = plateList.get(i).getPlateNum();
                }
                PlatePagerDialog dialog = new PlatePagerDialog(this, plateStringList);
                // Unlike showPlateDialog, this choice never chains into the day picker, because
                // autoShowPicker was already cleared above.
                dialog.setListener(new PlatePagerDialog.PlateSelectListener() {
                    @Override
                    public void onPlateSelected(String plateNum) {

                        plateText.setText(plateNum);
                        dialog.cancel();
                        fillDetailQuery();
                    }
                });
                dialog.show();
                break;
            case R.id.tvMonth:
                autoShowPicker = false;
                showDayPicker();

                break;
            case R.id.tv_checkInfo:

                // The detail has not arrived yet, so there is nothing to order.
                if (monthlyDetail == null) {
                    return;
                }

                // Discounted cards open the payment page directly; full-price cards open it with
                // request code 4444, which onActivityResult watches. Either path stays on this
                // page when buildPayInfo returns null, and otherwise finishes it.
                if (monthlyDetail.getDiscount() != monthlyDetail.getFee()) {
                    MonthlyPay payInfo = buildPayInfo();
                    if (payInfo == null) {
                        return;
                    }
                    MonthlyPaymentNewActivity.start(this, peakInfo, payInfo);
                    finish();
                } else {
                    MonthlyPay payInfo = buildPayInfo();
                    if (payInfo == null) {
                        return;
                    }
                    MonthlyPaymentNewActivity.startForResult(MonthlyApplyForNewActivity.this, peakInfo, payInfo, 4444);
                    finish();
                }

                break;
        }
    }

    /**
     * Returns null after a toast when the plate or start date is empty. Otherwise it copies ids,
     * prices, names and park from the stored detail, and the plate, dates and dayCount from the
     * screen.
     */
    private MonthlyPay buildPayInfo() {

        String plate = plateText.getText().toString();
        if (StringUtils.isEmpty(plate)) {
            ToastUtils.show("请选择车牌");
            return null;
        }
        String start = effectDayText.getText().toString();
        if (StringUtils.isEmpty(start)) {
            ToastUtils.show("请选择开始日期");
            return null;
        }
        MonthlyPay info = new MonthlyPay();
        info.setMonthlyId(monthlyDetail.getMonthlyId());
        // endDate holds whatever calculateEndTime last stored.
        info.setEndTime(endDate + " 23:59:59");
        // Start at midnight and end at 23:59:59, so both end dates count as whole days.
        info.setStartTime(start + " 00:00:00");
        info.setDiscount(monthlyDetail.getDiscount());
        info.setFee(monthlyDetail.getFee());
        info.setMonthlyName(monthlyDetail.getMonthlyName());
        info.setTimeCount(dayCount);
        info.setParkCode(monthlyDetail.getParkCode());
        info.setParkName(monthlyDetail.getParkName());
        info.setPlateNum(plate);
        info.setMonthlyType(monthlyDetail.getMonthlyType());
        return info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("applylog", requestCode + "/" + resultCode);

        // Result 111 for request 4444 ends the flow. When mainFlag is set, a broadcast is sent as
        // well, and two FinishEvents are posted before this page closes.
        if (requestCode == 4444 && resultCode == 111) {
            if (mainFlag) {
                sendBroadcast(new Intent("awesome.card.broadcast.action"));
            }
            EventBus.getDefault().post(new FinishEvent("1"));
            EventBus.getDefault().post(new FinishEvent("2"));
            finish();
        }
    }


    @Override
    public void showPlates(ArrayList<PlateNewInfo> plates) {
        // A null list is stored as empty, so later checks can tell "loaded, none" apart from "not
        // loaded".
        plateList = plates;
        if (plateList == null) {
            plateList = new ArrayList<>();
        }
        // With a fixed plate there is nothing to choose. Otherwise the plate dialog opens, or the
        // day picker does if the list is empty.
        if (!mainFlag) {
            showPlateDialog();
        }
    }

    @Override
    public void showMonthlyDetail(MonthlyDetailInfo info) {
        monthlyDetail = info;
        monthOptions.clear();
        stepList.clear();
        // maxMonth 3 gives the options 1, 2 and 3; zero or less gives none.
        for (int i = 0; i < info.getMaxMonth(); i++) {
            monthOptions.add((i + 1) + "");
        }

        // The time step is a comma list of day counts; "30,90" gives the steps 30 and 90. An empty
        // string still yields one empty entry, so get(0) below has an element, and each step must
        // parse as an integer.
        String[] steps = info.getTimeStep().split(",");
        for (int i = 0; i < steps.length; i++) {
            stepList.add(steps[i]);
        }
        if (stepList.size() > 0) {
            // When plates exist, the day picker is left to the plate dialog, whose first choice
            // may chain into it, so the two don't open at once.
            if (plateList == null || plateList.size() == 0) {
                showDayPicker();
            }

        }
        parkNameText.setText(info.getParkName());

        // Each detail starts again at its first step, the one the picker preselects.
        dayCount = Integer.parseInt(stepList.get(0));
        monthText.setText(stepList.get(0) + "天");
        setTextById(R.id.tvName, info.getMonthlyName());
        setTextById(R.id.tvSetMealsTime, CarStatusUtils.parse(info.getServerTime()));

        TextView tvOriginal = findViewById(R.id.tv_original);
        TextView tvDiscountPrice = findViewById(R.id.tvDiscountPrice);
        // #0.00 always shows two decimals and at least one integer digit: 12 becomes 12.00 and 0.5
        // becomes 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // If the discount price differs from the fee, the discount is labelled as the offer price
        // and the fee is shown as the original. Equal prices show one price labelled as the
        // standard charge, and the original is hidden.
        if (info.getDiscount() != info.getFee()) {
            tvDiscountPrice.setText(Html.fromHtml("<font>&yen</font>" + decimalFormat.format(info.getDiscount())));
            SpannableString priceLabel = new SpannableString("\n优惠价格");
            // The label is drawn at 40% size.
            priceLabel.setSpan(new RelativeSizeSpan(0.4f), 0, priceLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDiscountPrice.append(priceLabel);
            // The original fee is appended as it is, without the two-decimal format.
            tvOriginal.setText("原价：" + Html.fromHtml("&yen") + info.getFee());
            tvOriginal.setVisibility(View.VISIBLE);

        } else {
            tvDiscountPrice.setText(Html.fromHtml("<font>&yen</font>" + decimalFormat.format(info.getDiscount())));
            SpannableString priceLabel = new SpannableString("\n收费标准");
            priceLabel.setSpan(new RelativeSizeSpan(0.4f), 0, priceLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDiscountPrice.append(priceLabel);
            tvOriginal.setVisibility(View.GONE);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads only a leading yyyy-MM-dd and ignores trailing text, so a begin time
            // with a clock part keeps just its date. On a parse error, beginDate keeps its
            // previous value.
            Date beginTime = dateFormat.parse(info.getBeginTime());
            beginDate = dateFormat.format(beginTime.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        effectDayText.setText(beginDate);
        // With no usable begin date, the end stays as it was; otherwise the end is recomputed from
        // the first step.
        if (StringUtils.isNotEmpty(effectDayText.getText().toString())) {
            calculateEndTime();
        }

    }

    /**
     * Starts a new card: no plate is fixed, so the plate dialog opens when plates arrive.
     */
    public static void start(Context context, MonthlyCanPayInfo.PeakInfoBean peakInfo) {
        Intent intent = new Intent(context, MonthlyApplyForNewActivity.class);
        intent.putExtra("extra_rule", peakInfo);
        context.startActivity(intent);
    }

    /**
     * Starts a renewal with the plate fixed, and passes the renew flag and end time as extras as
     * well.
     */
    public static void startRenew(Context context, MonthlyCanPayInfo.PeakInfoBean peakInfoBean, String carPlate, String endTime) {
        Intent intent = new Intent(context, MonthlyApplyForNewActivity.class);
        intent.putExtra("extra_rule", peakInfoBean);
        intent.putExtra("extra_main", true);
        intent.putExtra("extra_car", carPlate);
        intent.putExtra("extra_renew", true);
        intent.putExtra("extra_end_time", endTime);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch-down within clickInterval of the previous one is consumed before it reaches a
        // view. This keeps double taps from opening dialogs twice or submitting twice.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * lastClickTime is updated on every call, so steady tapping stays blocked. For downs at 0, 800 and 2000
     * ms, the one at 800 is blocked and the one at 2000 passes, since 1200 > 1000.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        lastClickTime = now;
        if (elapsed <= clickInterval) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A car change reported over EventBus makes this page reload the plates, which can open the
     * plate dialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UpdateCarSuccessEvent event) {
        presenter.loadPlates(UserUtils.getUserId(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so registering is guarded. Unregistering
        // waits until onDestroy, so events still arrive while another page, such as
        // ManageCarNewActivity, covers this one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_apply_for_new;
    }
}
