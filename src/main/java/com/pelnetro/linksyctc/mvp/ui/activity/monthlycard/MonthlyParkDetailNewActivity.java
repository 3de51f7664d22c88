/*
 * Shows one car park's monthly packages and lets the user pick one to apply for. The park arrives
 * in the launching intent; initPage reads it, then asks the presenter what the user can buy there,
 * and the answer comes back through showCanPay or onCanPayLoadFailed. bindPeakInfos merges the day
 * package with the peak list and sorts it by fee. It then puts the first-flagged package on the
 * top card and the rest in a row list, and shows a starting price. Tapping either card opens the
 * application screen once the login check passes, and a FinishEvent carrying "1" reloads.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkNewInfo;
import com.pelnetro.linksyctc.entity.monthly.ParkCodeEntity;
import com.pelnetro.linksyctc.entity.other.FinishEvent;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyCanPayContract;
import com.pelnetro.linksyctc.mvp.presenter.monthly.MonthlyParkDetailPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.CarStatusUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;
import com.pelnetro.linksyctc.widget.EmptyView;
import com.pelnetro.linksyctc.widget.RichText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthlyParkDetailNewActivity extends BaseMvpActivity implements MonthlyCanPayContract.View {


    @BindView(R.id.first_layout)
    LinearLayout firstLayout;
    @BindView(R.id.rl_monthcard_bg)
    RelativeLayout rlMonthcardBg;
    @BindView(R.id.cf_layout)
    RelativeLayout cfLayout;
    @BindView(R.id.empty_view)
    EmptyView emptyRetryView;
    /**
     * Set from the intent in initTitle; loadParkCode reads its park code, so initTitle has to run
     * first.
     */
    private MonthlyParkNewInfo parkInfo;
    private TextView titleView;
    private TextView titleLeftView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_park_detail_new;
    }

    private MonthlyParkDetailPresenter presenter;

    /**
     * The extra key must match the one initTitle reads with getParcelableExtra.
     */
    public static void start(Context context, MonthlyParkNewInfo entity) {
        Intent intent = new Intent(context,
                MonthlyParkDetailNewActivity.class);
        intent.putExtra("park_bean", entity);
        context.startActivity(intent);

    }

    @Override
    protected void initPage() {
        presenter = new MonthlyParkDetailPresenter(this);
        setTranslucentStatusBar();
        // initTitle must come before loadParkCode because it fills parkInfo, which loadParkCode
        // dereferences.
        initTitle();
        loadParkCode();
        EventBus.getDefault().register(this);
    }

    /**
     * The same request, park code plus current user id, serves the first load, the empty-view
     * retry and the reload on a "1" event.
     */
    private void loadParkCode() {
        ParkCodeEntity entity = new ParkCodeEntity();
        entity.setParkCode(parkInfo.getParkCode());
        entity.setUserId(UserUtils.getUserId(this));
        presenter.checkCanPay(entity);
    }

    /**
     * minFee holds the starting price shown in up_money and isFirstFee lets only the first
     * secondary row set it; neither is reset in this class, so only the first secondary row added
     * during the activity's life sets the price.
     */
    private double minFee = 0;
    private boolean isFirstFee = true;
    /**
     * The pattern gives at least one integer digit and exactly two decimals, so 150 prints as
     * 150.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    private void bindPeakInfos(MonthlyCanPayInfo info) {
        ArrayList<MonthlyCanPayInfo.PeakInfoBean> beanList = new ArrayList<MonthlyCanPayInfo.PeakInfoBean>();
        // The day package comes as flat fields on info; copying them into a bean flagged first
        // lets it go through the same sort and rendering loop as the peak list.
        MonthlyCanPayInfo.PeakInfoBean bean = new MonthlyCanPayInfo.PeakInfoBean();
        bean.setPeakFee(info.getDayFee());
        bean.setPeakMonthlyId(info.getDayMonthlyId());
        bean.setPeakMonthlyName(info.getDayMonthlyName());
        bean.setPeakMonthlyNumber(info.getDayMonthlyNumber());
        bean.setPeakServerTime(info.getDayServerTime());
        bean.setDayDiscount(info.getDayDiscount());
        bean.setFirst(true);
        // A null day id means there is no day package: it is left out, and the top section is
        // hidden on the no-card background.
        if (info.getDayMonthlyId() != null) {
            beanList.add(bean);
            firstLayout.setVisibility(View.VISIBLE);
            rlMonthcardBg.setBackgroundResource(R.drawable.monthcard_bg);
        } else {
            rlMonthcardBg.setBackgroundResource(R.drawable.no_monthcard_bg);
            firstLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < info.getPeakInfo().size(); i++) {
            beanList.add(info.getPeakInfo().get(i));
        }

        // The size-0 branch covers a park with neither a day package nor any peak package.
        if (info.getDayMonthlyId() != null && beanList.size() == 1) {
            //如果只有单独的包月包，就不显示包月包列表的布局
            cfLayout.setVisibility(View.GONE);
        } else if (beanList.size() == 0) {
            cfLayout.setVisibility(View.GONE);
        } else {
            cfLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout secondLayout = findViewById(R.id.second_layout);
        // A reload replaces the rows of the previous answer.
        secondLayout.removeAllViews();
        // Sorting by ascending fee makes the first secondary row the cheapest peak package; for
        // fees 200, 150 and 300 the rows appear as 150, 200, 300, and 150 becomes minFee.
        if (beanList.size() > 1) {
            Collections.sort(beanList, new PeakFeeComparator());
        }

        for (MonthlyCanPayInfo.PeakInfoBean childInfo : beanList) {
            // Routing goes by flag, not position, so the day bean reaches the top card wherever
            // the sort places it.
            if (childInfo.isFirst()) {
                addTopCard(childInfo);//首推第一个包月包
            } else {

                addSecondItem(childInfo, secondLayout);
            }
        }
        TextView upMoneyView = findViewById(R.id.up_money);
        // When no secondary row set a positive fee, for example a park with only a day package,
        // up_money is left as it was.
        if (minFee > 0) {
            upMoneyView.setText(Html.fromHtml("&yen " + priceFormat.format(minFee) + "<font color='#000000'><small><small>起"));
        }

    }

    @SuppressLint("SetTextI18n")
    private void addSecondItem(MonthlyCanPayInfo.PeakInfoBean info, LinearLayout secondLayout) {
        // Inflated with attachToRoot false so the row gets the parent's layout params but is added
        // explicitly below.
        RelativeLayout itemView = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_monthly_detail_new, secondLayout, false);
        RelativeLayout rootview = itemView.findViewById(R.id.rootView);
        RelativeLayout nameView = itemView.findViewById(R.id.money_bk);
        TextView setMealsNameView = itemView.findViewById(R.id.tvSetMealsName);
        setMealsNameView.setText(info.getPeakMonthlyName());

        TextView setMealsTimeView = itemView.findViewById(R.id.tvSetMealsTime);
        setMealsTimeView.setText(CarStatusUtils.formatServerTime(info.getPeakServerTime()));

        RichText chareFeeView = itemView.findViewById(R.id.tvChareFee);
        chareFeeView.setText(Html.fromHtml("&yen") + String.valueOf(info.getPeakFee()));
        secondLayout.addView(itemView);
        ImageView actionView = itemView.findViewById(R.id.ivAction);
        // Only the first listed package sets the starting price
        if (isFirstFee) {
            isFirstFee = false;
            // A minFee of 0 marks the price as unset, so the first row's fee is taken as it is.
            if (minFee == 0) {
                minFee = info.getPeakFee();
            } else {
                if (minFee > info.getPeakFee()) {
                    minFee = info.getPeakFee();
                }
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the login check fails, the tap is dropped and the package is not passed on.
                if (!checkLoginValid(false)) {
                    return;
                }
                MonthlyApplyForNewActivity.start(MonthlyParkDetailNewActivity.this, info);
            }
        });
    }

    // Orders packages by ascending fee
    public class PeakFeeComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            // The raw Comparator receives plain Objects, so both are cast to PeakInfoBean.
            MonthlyCanPayInfo.PeakInfoBean itemA = (MonthlyCanPayInfo.PeakInfoBean) a;
            MonthlyCanPayInfo.PeakInfoBean itemB = (MonthlyCanPayInfo.PeakInfoBean) b;
            if (String.valueOf(itemA.getPeakFee()) == null || String.valueOf(itemB.getPeakFee()) == null) {
                return 1;
            }
            try {
                // Orders by numeric fee, e.g. 150 before 200; an exception returns 1, placing a
                // after b.
                return Double.compare(itemA.getPeakFee(), itemB.getPeakFee());
            } catch (Exception e) {
                return 1;
            }
        }
    }


    private void initTitle() {
        // Every later step uses parkInfo, including the title, the park code request and each
        // reload.
        parkInfo = getIntent().getParcelableExtra("park_bean");
        titleView = findViewById(R.id.tvTitle);
        titleView.setText(parkInfo.getParkName());
        titleLeftView = findViewById(R.id.ib_title_left);
        titleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        emptyRetryView.setRetryListener(new EmptyView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retrying from the empty view reruns the same load, so a failed answer can be
                // retried in place.
                loadParkCode();
            }
        });
    }

    @Override
    public void onCanPayLoadFailed() {
        // The empty view gets state 2 on failure here, and state 4 in showCanPay before the rows
        // are bound.
        emptyRetryView.setState(2);
    }

    @Override
    public void showCanPay(MonthlyCanPayInfo info) {
        emptyRetryView.setState(4);
        bindPeakInfos(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MonthlyParkDetailNewActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void addTopCard(MonthlyCanPayInfo.PeakInfoBean info) {
        // The top card belongs to the activity layout, so each call rewrites the same views and
        // listener; if an answer held several first-flagged beans, the last one's data would
        // remain.
        View topView = findViewById(R.id.clayout_monthly_top);
        TextView discountView = topView.findViewById(R.id.tv_discount);
        TextView discountTipView = topView.findViewById(R.id.tv_discount_title);
        TextView originFeeView = topView.findViewById(R.id.tv_original);
        TextView currentFeeView = topView.findViewById(R.id.tvChareFee);
        TextView monthlyRuleNameView = topView.findViewById(R.id.tv_rule_name);
        TextView monthlyRuleTimeView = topView.findViewById(R.id.tv_rule_time);
        LinearLayout leftPriceLayout = topView.findViewById(R.id.llayout_left);
        RelativeLayout rightPriceLayout = topView.findViewById(R.id.rlayout_right);
        ImageView topBackgroundView = findViewById(R.id.ivMonthlyParkBg);
        ImageView actionView = topView.findViewById(R.id.ivAction);
        topView.setBackgroundResource(R.drawable.monthly_bg_all);

        monthlyRuleNameView.setText(info.getPeakMonthlyName());
        monthlyRuleTimeView.setText(CarStatusUtils.formatServerTime(info.getPeakServerTime()));
        ImageLoaders.load(MonthlyParkDetailNewActivity.this, actionView, R.drawable.grab);
        currentFeeView.setVisibility(View.VISIBLE);
        discountTipView.setVisibility(View.GONE);
        originFeeView.setVisibility(View.GONE);
        discountView.setVisibility(View.GONE);
        // A day discount that differs from the fee switches to discount display; for example, fee
        // 300 with discount 270 shows 270 with the original 300 struck through and the discount
        // title, while equal values show only the plain fee.
        if (info.getPeakFee() != info.getDayDiscount()) {
            currentFeeView.setVisibility(View.GONE);
            discountTipView.setVisibility(View.VISIBLE);
            originFeeView.setVisibility(View.VISIBLE);
            discountView.setVisibility(View.VISIBLE);
            originFeeView.setText(Html.fromHtml("原价 " + "&yen") + StringUtils.formatMoney(info.getPeakFee()));
            discountView.setText(Html.fromHtml("<small><small>&yen</small></small>" + StringUtils.formatMoney(info.getDayDiscount())));
            // OR-ing in the flag adds the strikethrough while keeping the paint's existing flags.
            originFeeView.getPaint().setFlags(originFeeView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            currentFeeView.setVisibility(View.VISIBLE);
            discountTipView.setVisibility(View.GONE);
            originFeeView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
            currentFeeView.setText(Html.fromHtml("&yen") + StringUtils.formatMoney(info.getPeakFee()));
        }
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLoginValid(false)) {
                    return;
                }
                MonthlyApplyForNewActivity.start(MonthlyParkDetailNewActivity.this, info);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Only message "1" reloads; other FinishEvent values are ignored here.
        if (event.getmMsg().equals("1")) {
            loadParkCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps destroy harmless if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
