/*
 * Shows the checkout page for buying a monthly parking pass and starts its payment. The caller
 * passes a price rule and a MonthlyPay order as intent extras. initPage creates the presenter,
 * fills the views and asks for the pay detail. showPayDetail copies the server's amounts into
 * monthlyPay and sets up the coupon picker, and a coupon chosen in that picker comes back through
 * onActivityResult, which requests a refreshed detail. The apply button asks for an open id, and
 * showOpenId then places a mini program order or opens PayDialog. onLoaded or onFailed open the
 * result page and close this one.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.PaymentSuccessActivity;
import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.CouponValidateExtra;
import com.pelnetro.linksyctc.entity.MonthlyPay;
import com.pelnetro.linksyctc.entity.PaymentSuccessExtra;
import com.pelnetro.linksyctc.entity.monthly.MonthlyCanPayInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayDetailInfo;
import com.pelnetro.linksyctc.entity.monthly.OpenIdEntity;
import com.pelnetro.linksyctc.entity.monthly.OpenIdInfo;
import com.pelnetro.linksyctc.entity.park.CouponBestInfo;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayCallback;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyPayContract;
import com.pelnetro.linksyctc.mvp.presenter.monthly.MonthlyPaymentPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.CommonMessageDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.PayDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.SubmitDiscountDialog;
import com.pelnetro.linksyctc.utils.AppUtils;
import com.pelnetro.linksyctc.utils.CarStatusUtils;
import com.pelnetro.linksyctc.utils.ClickGuard;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.CouponViewNew;
import com.pelnetro.linksyctc.widget.FastClickButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MonthlyPaymentNewActivity extends BaseMvpActivity implements View.OnClickListener, MonthlyPayCallback, MonthlyPayContract.View {

    /**
     * Filled by MonthlyPaymentNewActivity_ViewBinding rather than by findViewById like the other
     * views.
     */
    @BindView(R.id.tv_reduceRemark)
    TextView tvReduceRemark;
    private TextView backButton;
    private TextView titleText;
    private TextView priceText;
    private RelativeLayout discountsLayout;
    private TextView plateNumText;
    private TextView buyMonthText;
    private TextView effectDayText;
    private TextView parkingTimeText;
    private LinearLayout containerLayout;
    private TextView payCountText;
    private TextView payMonthText;
    private CouponViewNew couponView;
    private MonthlyPaymentPresenter presenter;
    /**
     * Null until the user picks a coupon in onActivityResult or applyCoupon creates a placeholder;
     * once set, applyCoupon keeps showing its amount.
     */
    private CouponInfo selectedCoupon;
    /**
     * Latest detail from showPayDetail; onLoaded reads its real money, so a detail must have
     * arrived before payment completes.
     */
    private MonthlyPayDetailInfo payDetail;

    private MonthlyCanPayInfo.PeakInfoBean peakInfo;
    /**
     * Order state shared by every request builder; showPayDetail overwrites its money and coupon
     * fields, which createWxOrder and PayDialog then read.
     */
    private MonthlyPay monthlyPay;

    private ImageView discountImage;
    private PayDialog payDialog;
    /**
     * The activity itself as a MonthlyPayView, handed to RxSchedulers.applySchedulers for the
     * order request.
     */
    private MonthlyPayView lifecycleProvider;
    private TextView attentionText;
    private TextView randomMoneyText;

    /**
     * Set by showBestCoupon; applyCoupon reads it only while hasBestCoupon is true.
     */
    private CouponBestInfo bestCoupon;
    /**
     * Becomes true in showBestCoupon and false once the user picks a coupon, so the suggested
     * amount is only used before a manual choice.
     */
    private Boolean hasBestCoupon = false;

    /**
     * The extra keys "extra_rule" and "extra_vail" must match the ones initViews reads back.
     */
    public static void start(Context context, MonthlyCanPayInfo.PeakInfoBean peakInfoBean, MonthlyPay monthlyPay) {
        Intent intent = new Intent(context, MonthlyPaymentNewActivity.class);
        intent.putExtra("extra_rule", peakInfoBean);
        intent.putExtra("extra_vail", monthlyPay);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, but the caller receives this activity's result, such as the 111 set in
     * onActivityResult.
     */
    public static void startForResult(Activity activity, MonthlyCanPayInfo.PeakInfoBean peakInfoBean, MonthlyPay monthlyPay, int requestCode) {
        Intent intent = new Intent(activity, MonthlyPaymentNewActivity.class);
        intent.putExtra("extra_rule", peakInfoBean);
        intent.putExtra("extra_vail", monthlyPay);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_payment_new;
    }

    @Override
    protected void initPage() {
        // Order matters: the presenter must exist before initViews, which calls requestPayDetail,
        // and loadCoupons needs monthlyPay, peakInfo and couponView, which initViews assigns.
        lockPortrait();
        presenter = new MonthlyPaymentPresenter(this);
        initViews();
        loadCoupons(monthlyPay.getTimeCount());
    }

    /**
     * Configures the coupon picker with the detail's real money as the spend to validate against;
     * request code 16 is the one onActivityResult treats as a coupon pick.
     */
    private void requestCoupon(final MonthlyPayDetailInfo info) {
        double totalMoney = info.getRealMoney();
        CouponValidateExtra couponValidateExtra = new CouponValidateExtra();
        couponValidateExtra.setParkCode(monthlyPay.getParkCode());
        couponValidateExtra.setPayType(monthlyPay.getMonthlyType());
        couponValidateExtra.setConsume(totalMoney);
        couponValidateExtra.setCouponId(monthlyPay.getCouponDetailId());
        couponView.setup(MonthlyPaymentNewActivity.this, couponValidateExtra, 16, new CouponViewNew.OnCouponChange() {
            @Override
            public void onChange(CouponInfo couponInfo) {
                applyCoupon(info,couponInfo);
            }
        });
    }
    /**
     * Redraws the total first, then, only if no coupon is selected yet, builds a placeholder whose
     * amount is the best coupon's money when one was offered, otherwise the detail's ticket money.
     */
    private void applyCoupon(MonthlyPayDetailInfo info, CouponInfo coupon) {
        showTotalPrice(info);
        if (selectedCoupon == null) {
            selectedCoupon = new CouponInfo();
            if (hasBestCoupon){
                selectedCoupon.setAmount(bestCoupon.getCouponMoney());
            } else {
                selectedCoupon.setAmount(info.getCouponTicketMoney());
            }
        }
        showCouponAmount(selectedCoupon);
    }



    /**
     * An amount of 0 shows the prompt to choose a coupon; any other amount is shown after a yuan
     * sign.
     */
    private void showCouponAmount(CouponInfo couponInfo) {
        TextView tvAmount = couponView.findViewById(R.id.chooseCoupon);
        if (couponInfo.getAmount() == 0) {
            tvAmount.setText("选择优惠券");
        } else {
            tvAmount.setText("￥" + couponInfo.getAmount());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 16 matches the picker set up in requestCoupon; an empty detail id clears the shown
        // coupon, and the detail is refreshed with the id or an empty string without paying.
        if (requestCode == 16 && data != null) {
            selectedCoupon = data.getParcelableExtra(ParkingCouponActivity.RESULT_COUPON_KEY);
            couponView.setCoupon(StringUtils.isEmpty(selectedCoupon.getCouponDetailId()) ? null : selectedCoupon);
            if ( selectedCoupon.getCouponDetailId() != null) {
                requestPayDetailWithFlag(selectedCoupon.getCouponDetailId(),false);
            } else {
                requestPayDetailWithFlag("",false);
            }
            // Cleared so that the best-coupon amount no longer applies after a manual choice.
            hasBestCoupon = false;
        }
        // When the page started with code 4096 is cancelled, this screen reports 111 to its caller
        // and closes too.
        if (requestCode == 4096 && resultCode == RESULT_CANCELED) {
            setResult(111);
            finish();
        }
    }

    private void setTextById(int textViewId, String content) {
        ((TextView) findViewById(textViewId)).setText(content);
    }

    /**
     * Reads the launch extras, starts the first pay-detail request with no coupon, then binds the
     * static order fields from monthlyPay.
     */
    private void initViews() {
        lifecycleProvider = this;
        peakInfo = getIntent().getParcelableExtra("extra_rule");
        monthlyPay = getIntent().getParcelableExtra("extra_vail");
        if (peakInfo == null) {
            finish();
            ToastUtils.show("数据异常");
        }
        requestPayDetail("");
        backButton = findViewById(R.id.ib_title_left);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.tvTitle);
        titleText.setText(monthlyPay.getParkName());
        setTextById(R.id.monthlyName, peakInfo.getPeakMonthlyName());
        attentionText = findViewById(R.id.descMonthlyAttention);
        priceText = findViewById(R.id.tvPrice);
        randomMoneyText = findViewById(R.id.tv_random_money);
        discountsLayout = findViewById(R.id.dicountslayout);
        plateNumText = findViewById(R.id.platenum);
        plateNumText.setText(monthlyPay.getPlateNum());
        buyMonthText = findViewById(R.id.tv_buyMonth);
        // The time count is shown in days, for example 30 gives "30天".
        buyMonthText.setText(monthlyPay.getTimeCount() + "天");
        effectDayText = findViewById(R.id.tv_effectDay);
        effectDayText.setText(monthlyPay.getStartTime());

        parkingTimeText = findViewById(R.id.tv_parkingTime);
        parkingTimeText.setText(monthlyPay.getEndTime());
        couponView = findViewById(R.id.qrcoupon);
        containerLayout = findViewById(R.id.llContainer);
        discountImage = findViewById(R.id.img_discount);
        findViewById(R.id.tvPayCount).setOnClickListener(this);
        findViewById(R.id.tvPayMonth).setOnClickListener(this);
        ((FastClickButton) findViewById(R.id.btnApplyFor)).setFastClickListener(v -> {

            // A second guard on top of FastClickButton: a repeated tap only shows a toast.
            if(ClickGuard.isFastClick()) {
                ToastUtils.show("请不要重复点击");
                return;
            }

            // Applying starts by fetching the user's open id for this park, and showOpenId decides
            // the payment route from that.
            OpenIdEntity openIdEntity = new OpenIdEntity();
            openIdEntity.setParkCode(monthlyPay.getParkCode());
            openIdEntity.setUserId(UserUtils.getUserId(this));
            presenter.loadOpenId(openIdEntity);
        });
    }

    /**
     * First detail request, sent from initViews; an empty couponDetailId means no coupon is
     * applied yet.
     */
    private void requestPayDetail(String couponDetailId) {
        MonthlyPayDetailEntity entity = new MonthlyPayDetailEntity();
        entity.setBeginTime(monthlyPay.getStartTime());
        entity.setEndTime(monthlyPay.getEndTime());
        entity.setMonthlyId(monthlyPay.getMonthlyId());
        entity.setPlateNum(monthlyPay.getPlateNum());
        entity.setUserId(UserUtils.getUserId(this));
        entity.setValidTime(monthlyPay.getTimeCount());
        entity.setCouponDetailId(couponDetailId);
        entity.setMonthlyType(monthlyPay.getMonthlyType());
        presenter.loadPayDetail(entity);

    }


    /**
     * Builds the same request without the monthly type and sends it through refreshPayDetail;
     * needPay is passed to the presenter, and onActivityResult always passes false.
     */
    private void requestPayDetailWithFlag(String couponDetailId,boolean needPay) {
        MonthlyPayDetailEntity entity = new MonthlyPayDetailEntity();
        entity.setBeginTime(monthlyPay.getStartTime());
        entity.setEndTime(monthlyPay.getEndTime());
        entity.setMonthlyId(monthlyPay.getMonthlyId());
        entity.setPlateNum(monthlyPay.getPlateNum());
        entity.setUserId(UserUtils.getUserId(this));
        entity.setValidTime(monthlyPay.getTimeCount());
        entity.setCouponDetailId(couponDetailId);

        presenter.refreshPayDetail(entity,needPay);

    }
    /**
     * Writes "总价: " followed by the real money in orange, then "  (共N天)" in orange at 70% size,
     * where N is the time count; setText resets the label, so the two appends do not pile up
     * across calls.
     */
    private void showTotalPrice(MonthlyPayDetailInfo info) {
        int count = monthlyPay.getTimeCount();

        String content = StringUtils.formatMoney(info.getRealMoney());//需支付*.*
        // The labels are looked up lazily on first use and cached in fields.
        if (payCountText == null) {
            payCountText = findViewById(R.id.tvPayCount);
        }
        if (payMonthText == null) {
            payMonthText = findViewById(R.id.tvPayMonth);
        }
        payCountText.setText("总价: ");

        // Any formatted amount containing a minus sign is shown as 0.00, so a negative real money
        // such as -3 never appears.
        if (content.contains("-")) {
            content = "0.00";
        }
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.money_orange)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payCountText.append(spannableString);
        spannableString = new SpannableString("  (共" + count + "天)");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.money_orange)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payCountText.append(spannableString);
    }

    /**
     * 查询优惠券
     */
    private void loadCoupons(int dayCount) {
        // Gives the picker an estimated spend of peak fee times days before any detail arrives,
        // for example 2.5 per day over 30 days gives 75.0; a null coupon id is sent as an empty
        // string.
        CouponValidateExtra couponValidateExtra = new CouponValidateExtra();
        couponValidateExtra.setParkCode(monthlyPay.getParkCode());
        couponValidateExtra.setConsume(peakInfo.getPeakFee() * dayCount);
        couponValidateExtra.setPayType(CarStatusUtils.PayType.MONTHLY_PAY.getValue());
        couponValidateExtra.setCouponId(monthlyPay.getCouponDetailId() != null ? monthlyPay.getCouponDetailId() :"");
        couponView.setExtra(couponValidateExtra);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tvPayCount:
            case R.id.tvPayMonth:
                // The discount note appears only when discount and fee differ and the discount
                // image is visible; otherwise a tap does nothing.
                if (monthlyPay.getDiscount() != monthlyPay.getFee() && discountImage.getVisibility() == View.VISIBLE) {
                    SubmitDiscountDialog discountDialog = new SubmitDiscountDialog(this);
                    discountDialog.setMessage("购买月份在优惠期限内，按优惠价结算，" +
                            "若超出优惠期月份则超出月份按原价购买");
                    discountDialog.setHeaderImage(R.drawable.discount_bg_into);
                    discountDialog.show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void showOpenId(OpenIdInfo info) {

        // Pay mode 1 goes through the mini program; any other mode opens PayDialog with the
        // picker's coupon and its money.
        if (info.getPayMode() == 1) {

            // Without a mini program open id, a dialog asks the user to open the mini program;
            // confirming launches its login page if WeChat is installed, or shows an install hint,
            // and dismisses the dialog either way.
            if (StringUtils.isEmpty(info.getXcxOpenId())) {
                CommonMessageDialog dialog = new CommonMessageDialog(this, getString(R.string.please_go_to_miniprogram));
                dialog.setActionButton("确定", new CommonMessageDialog.CommonMessageListener() {
                    @Override
                    public void onActionClick() {
                        if (AppUtils.isAppInstalled(MonthlyPaymentNewActivity.this, "com.tencent.mm")) {
                            launchWxPay(0, new MonthlyOrderInfo());
                        } else {
                            ToastUtils.show(getString(R.string.please_install_wx));
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                // With an open id present, an order is created first and the mini program is
                // opened afterwards with its signature.
                createWxOrder(info);
            }
        } else {
            payDialog = new PayDialog(this,this, couponView.getCoupon(), couponView.getCouponMoney(), monthlyPay);
            payDialog.show();
        }
    }
    /**
     * Sends one order item whose amounts and coupon fields all come from monthlyPay, so they match
     * the last showPayDetail.
     */
    private void createWxOrder(OpenIdInfo info) {

        MonthlyOrderEntity entity = new MonthlyOrderEntity();
        entity.setBusiness("monthlypay");
        entity.setPayChannel("wxpayxcx");
        entity.setCertId(info.getXcxOpenId());
        entity.setTotalRealMoney(monthlyPay.getRealMoney());
        List<MonthlyOrderEntity.OrderInfoBean> list = new ArrayList<>();
        MonthlyOrderEntity.OrderInfoBean bean = new MonthlyOrderEntity.OrderInfoBean();
        bean.setBeginTime(monthlyPay.getStartTime());
        bean.setBuyer(UserUtils.getUserId(this));
        bean.setArrearsType(2);
        bean.setCouponMoney(monthlyPay.getCouponMoney());
        bean.setEndTime(monthlyPay.getEndTime());
        bean.setMonthlyId(monthlyPay.getMonthlyId());
        bean.setGoodDetail("月卡小程序缴费");
        bean.setGoodSubject("月卡小程序缴费");
        bean.setOrderMoney(monthlyPay.getOrderMoney());
        bean.setParkCode(monthlyPay.getParkCode());
        bean.setValidTime(monthlyPay.getTimeCount());
        bean.setRealMoney(monthlyPay.getRealMoney());
        bean.setPlateNum(monthlyPay.getPlateNum());
        bean.setPayForMoney(monthlyPay.getPayForMoney());
        bean.setCouponDetailId(monthlyPay.getCouponDetailId());
        bean.setCouponRandomMoney(monthlyPay.getCouponRandomMoney());
        bean.setCouponRandomId(monthlyPay.getCouponRandomId());
        bean.setCouponTicketMoney(monthlyPay.getCouponTicketMoney());
        list.add(bean);
        entity.setOrderInfo(list);
        HttpNewHelper.getRetrofit()
                .create(MonthlyApi.class)
                .submitCommonOrder(entity)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider)).subscribe(new BaseNewObserver(this) {
            @Override
            public void onHandleSuccess(Object o) {
                // The success payload is cast to MonthlyOrderInfo; its sign parameters build the
                // mini program path in launchWxPay.
                onOrderSuccess((MonthlyOrderInfo) o);
            }

            public void onOrderSuccess(MonthlyOrderInfo bean) {
                if(AppUtils.isAppInstalled(MonthlyPaymentNewActivity.this, "com.tencent.mm")) {
                    launchWxPay(1, bean);
                } else {
                    ToastUtils.show("您的手机没有安装微信，请您先安装微信！");
                }
            }

            @Override
            public void onHandleDataError(int resultCode, String message) {
                super.onHandleDataError(resultCode, message);
            }

            @Override
            public void onHandleError(int status, String msg) {
                super.onHandleError(status, msg);
            }
        });

    }

    /**
     * whereToLaunch 0 opens the mini program's login page and ignores bean; any other value builds
     * the pay page path from bean's sign parameters.
     */
    private void launchWxPay(int whereToLaunch, MonthlyOrderInfo bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //拉起小程序页面
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID"; //拉起的小程序的username
        if (whereToLaunch == 0) {
            req.path = "pages/login/login";
        } else {
            String timeStamp = bean.getSignParam().getTimeStamp();
            String nonceStr = bean.getSignParam().getNonceStr();
            String sign = bean.getSignParam().getSign();
            String signType = bean.getSignParam().getSignType();
            String packageX = bean.getSignParam().getPackageX();
            // Sign and package are URL-decoded before being put into the path; if decoding throws,
            // the raw values are used.
            try {
                sign = URLDecoder.decode(sign, "UTF-8");
                packageX = URLDecoder.decode(packageX, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Adds the real money from monthlyPay, set by showPayDetail, as the last query
            // parameter.
            req.path = "pages/tab2/pay/pay?" + "timeStamp=" + timeStamp
                    + "&nonceStr=" + nonceStr
                    + "&package=" + packageX
                    + "&signType=" + signType
                    + "&sign=" + sign
                    + "&realMoney=" + monthlyPay.getRealMoney(); //拉起小程序页面的带参路径
        }
        req.miniprogramType = 0;//拉起小程序的类型
        api.sendReq(req);
    }

    @Override
    public void showBestCoupon(CouponBestInfo bestCouponInfo) {
        hasBestCoupon = true;
        bestCoupon =bestCouponInfo;
    }

    /**
     * Shows the price block, copies the detail's amounts into monthlyPay, draws the rule views,
     * and last sets up the coupon picker with this detail so its spend matches.
     */
    @Override
    public void showPayDetail(final MonthlyPayDetailInfo info) {
        payDetail = info;

        tvReduceRemark.setText(info.getReduceRemark());

        setTextById(R.id.tvSetMealsTime, CarStatusUtils.formatTime(payDetail.getServerTime()));
        TextView discountText = findViewById(R.id.tvDiscountPrice);
        TextView tvOriginal = findViewById(R.id.tv_original);
        DecimalFormat priceFormat = new DecimalFormat("#0.00");
        // When discount differs from fee, for example discount 80 and fee 100, the big price reads
        // "¥80.00" with a small "优惠价格" line, and a struck-out original price is shown; otherwise
        // the label says "收费标准" and the original price is hidden.
        if (info.getDiscount() != info.getFee()) {
            discountText.setText(Html.fromHtml("<font>&yen</font>" + priceFormat.format(info.getDiscount())));
            SpannableString spUnit = new SpannableString("\n优惠价格");
            spUnit.setSpan(new RelativeSizeSpan(0.4f), 0, spUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountText.append(spUnit);
            tvOriginal.setText("原价：" + Html.fromHtml("&yen") + StringUtils.formatMoney(info.getFee()));
            // The flags replace the paint's existing ones, so anti-aliasing is set again together
            // with the strike-through.
            tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOriginal.setVisibility(View.VISIBLE);
        } else {
            discountText.setText(Html.fromHtml("<font>&yen</font>" + priceFormat.format(info.getDiscount())));
            SpannableString spUnit = new SpannableString("\n收费标准");
            spUnit.setSpan(new RelativeSizeSpan(0.4f), 0, spUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountText.append(spUnit);
            tvOriginal.setVisibility(View.GONE);
        }
        randomMoneyText.setText("￥" + info.getCouponRandomMoney());
        // Later steps read these fields rather than the detail: createWxOrder builds its order
        // from them, and PayDialog receives monthlyPay.
        monthlyPay.setRealMoney(info.getRealMoney());
        monthlyPay.setOrderMoney(info.getOrderMoney());
        monthlyPay.setCouponMoney(info.getCouponMoney());
        monthlyPay.setPayForMoney(info.getPayForMoney());
        monthlyPay.setCouponDetailId(info.getCouponDetailId());
        monthlyPay.setCouponRandomId(info.getCouponRandomId());
        monthlyPay.setCouponRandomMoney(info.getCouponRandomMoney());
        monthlyPay.setCouponTicketMoney(info.getCouponTicketMoney());
        CarStatusUtils.addRuleViews(this, containerLayout, info.getRule());
        requestCoupon(info);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Reports the amount from payDetail rather than from the monthlyPay argument, then closes this
     * page.
     */
    @Override
    public void onLoaded(MonthlyPay monthlyPay) {

        PaymentSuccessExtra paymentSuccessExtra = new PaymentSuccessExtra();
        paymentSuccessExtra.setPayMoney(StringUtils.formatMoney(payDetail.getRealMoney()));
        paymentSuccessExtra.setSuccess(true);
        PaymentSuccessActivity.startForResult(this, paymentSuccessExtra, 2, 16);
        finish();
    }

    /**
     * A failed payment is shown with an amount of 0.0 before this page closes.
     */
    @Override
    public void onFailed() {
        PaymentSuccessExtra paymentSuccessExtra = new PaymentSuccessExtra();
        paymentSuccessExtra.setPayMoney(StringUtils.formatMoney(0.0));

        paymentSuccessExtra.setSuccess(false);
        PaymentSuccessActivity.startForResult(this, paymentSuccessExtra, 2, 16);
        finish();
    }
}
