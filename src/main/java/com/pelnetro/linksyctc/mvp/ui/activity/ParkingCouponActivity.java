/*
 * Lists the user's coupons in two modes, chosen by the CouponValidateExtra passed in the intent.
 * With an extra, the screen is a picker: the exchange header and history button are hidden, one
 * coupon can be checked, and the back and confirm buttons return the choice as an activity result
 * under RESULT_COUPON_KEY. Without an extra, it shows the coupons with code redemption and a link
 * to the history screen. Loading and redeeming go through CouponPresenter, which answers through
 * the CouponContract.View callbacks.
 */
package com.pelnetro.linksyctc.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.CouponValidateExtra;
import com.pelnetro.linksyctc.entity._req.RedeemCode;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.module.coupon.CouponSelectAdapter;
import com.pelnetro.linksyctc.mvp.contract.CouponContract;
import com.pelnetro.linksyctc.mvp.presenter.CouponPresenter;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;
import com.pelnetro.linksyctc.widget.recycleview.SpaceItemDecoration;

import java.util.List;

public class ParkingCouponActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, CouponContract.View {
    /**
     * The result intent holds the chosen CouponInfo under this key.
     */
    public static String RESULT_COUPON_KEY = "RESULT_PARCELABLE_COUPON";
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.llayout_head)
    LinearLayout llExchange;
    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;
    @BindView(R.id.bt_sure)
    Button btSure;
    /**
     * Stays empty when no extra is given; otherwise initPage sets it from the extra's pay type.
     */
    private String payType = "";
    private CommonTitleBar titleBarView;

    private CouponPresenter presenter;
    private String token;
    /**
     * Coupon currently checked in picker mode; null means none is checked.
     */
    private CouponInfo selectedCoupon;

    private CouponValidateExtra extra;

    /**
     * The extra is stored under "extra_data", the key initPage reads back, and the result returns
     * to the caller with requestCode.
     */
    public static void start(Activity activityFrom, CouponValidateExtra extra, int requestCode) {
        Intent intent=new Intent(activityFrom,ParkingCouponActivity.class);
        intent.putExtra("extra_data",extra);
        activityFrom.startActivityForResult(intent,requestCode);
    }


    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        this.extra = getIntent().getParcelableExtra("extra_data");
        //初始化标题栏
        titleBarView = findViewById(R.id.titlebar);

      if (extra != null) {
          // Maps the extra's pay type to the string sent with the coupon request. 2 gives "6", 1
          // gives "2", and any other value gives "8".
          switch (extra.getPayType()){
              case 2:
                  payType = "6";
                  break;
              case 1:
                  payType = "2";
                  break;
              default:
                  payType = "8";
                  break;
          }
      }

        if(extra!=null){
            //初始化标题
            llExchange.setVisibility(View.GONE);
            titleBarView.getBtnRight().setVisibility(View.GONE);
            // In picker mode, back always returns RESULT_OK; with nothing checked it sends a new
            // empty CouponInfo rather than null.
            titleBarView.getBtnLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedCoupon == null){
                        selectedCoupon = new CouponInfo();
                    }
                    Intent data=new Intent();
                    data.putExtra(RESULT_COUPON_KEY,selectedCoupon);
                    setResult(RESULT_OK,data);
                    onBackPressed();
                }
            });
        }else{
            llExchange.setVisibility(View.VISIBLE);
            titleBarView.getBtnRight().setVisibility(View.VISIBLE);
        }
        initList();
    }

    private void initList() {
        presenter = new CouponPresenter(this);
        token = UserUtils.getToken(this);
        //初始化列表
        //设置分割线
        refreshRecyclerview.setItemDecoration(new SpaceItemDecoration(0, ToastUtils.dp2px(10.0F)));

        //初始化适配器
        CouponSelectAdapter adapter = new CouponSelectAdapter(extra);
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.initAdapter(adapter, R.layout.empty_coupon_recycleview);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int page) {
                //获取数据
                if (TextUtils.isEmpty(token)) {
                    // With no token, no request is sent, so the refresh has to be ended here
                    // because no presenter callback will end it.
                    refreshRecyclerview.stopRefresh();
                    return;
                }
                String parkCode = "";
                if (ParkingCouponActivity.this.extra != null && ParkingCouponActivity.this.extra.getParkCode() != null)
                    parkCode = ParkingCouponActivity.this.extra.getParkCode();
                // The page is always 1 and the callback's page is ignored, so each refresh asks
                // for the first page. parkCode stays empty unless the extra carries one.
                presenter.loadCoupons(token,payType,1,parkCode);
            }
        });
        refreshRecyclerview.autoRefresh();
        btnExchange.setOnClickListener(this::onExchangeClick);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedCoupon == null){
                    selectedCoupon = new CouponInfo();
                }
                // showCoupons makes this button visible only in picker mode, and this check keeps
                // it from doing anything otherwise.
                if (null!=ParkingCouponActivity.this.extra){
                    Intent intent=new Intent();
                    intent.putExtra(RESULT_COUPON_KEY,selectedCoupon);
                    setResult(RESULT_OK,intent);
                    onBackPressed();
                }
            }
        });


    }

    private void onExchangeClick(View v) {
        //展示兑换dialog
        String code = etCode.getText().toString().trim();
        // The code is trimmed first, so input of only spaces counts as empty and shows a toast
        // instead of the dialog.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入兑换码");
            return;
        }
        showExchangeConfirm(code);
    }

    private void showExchangeConfirm(String code) {
        CouponDialog dialog = new CouponDialog(this, "提示", "是否确定要兑换优惠券？", true, "确 定", "取 消");
        dialog.show();
        dialog.setListener(new CouponDialog.CouponActionListener() {
            @Override
            public void onActionClick() {
                //兑换
                //兑换按钮点击事件,1.禁用按钮防止重复提交
                btnExchange.setEnabled(false);
                // Without a token the request is skipped, so the button is re-enabled here;
                // otherwise onCouponRedeemed or showError re-enables it.
                if (StringUtils.isEmpty(token)) {
                    btnExchange.setEnabled(true);
                    dialog.dismiss();
                    return;
                }
                RedeemCode redeemCode = new RedeemCode(code, token);
                presenter.redeemCode(redeemCode);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void titleRightBtnClick(View v) {
        // The right title button is visible only without an extra, so this path is reached only
        // outside picker mode.
        super.titleRightBtnClick(v);

        //跳转到历史记录
        Intent intent = new Intent(this, ParkingCouponHistoryActivity.class);
        startActivity(intent);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击刷新UI
        if(extra != null){
            // Only picker mode reacts to taps. The loop leaves at most one coupon checked: the
            // tapped one is toggled and every other one is cleared. Example: with A checked,
            // tapping B clears A, checks B and sets selectedCoupon to B; tapping B again clears it
            // and sets selectedCoupon to null.
            List<CouponInfo> rowsBeans = adapter.getData();
            for (int i = 0; i < adapter.getData().size(); i++) {
                CouponInfo coupon = rowsBeans.get(i);
                if (position == i) {
                    //设置勾选
                    CouponInfo model = rowsBeans.get(position);
                    if (model.isCheck()) {
                        model.setCheck(false);
                        selectedCoupon = null;
                    } else {
                        model.setCheck(true);
                        selectedCoupon = (CouponInfo) adapter.getItem(position);
                    }
                } else {
                    coupon.setCheck(false);
                }
            }
            // The whole list is redrawn because the row that lost its check can be anywhere in it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCoupons(List<CouponInfo> rowsBeans) {
        //更新UI
        if(extra != null){
            // Preselects the coupon whose detail id equals the extra's coupon id and unchecks the
            // rest. If the extra has no coupon id, the check flags stay as they came.
            for (int i = 0; i < rowsBeans.size(); i++) {
                if(extra.getCouponId() != null){
                    if(extra.getCouponId().equals(rowsBeans.get(i).getCouponDetailId())){
                        selectedCoupon = rowsBeans.get(i);
                        rowsBeans.get(i).setCheck(true);
                    }else{
                        rowsBeans.get(i).setCheck(false);
                    }
                }
            }
            // Once data arrives, picker mode shows the confirm button in place of the exchange
            // header.
            btSure.setVisibility(View.VISIBLE);
            llExchange.setVisibility(View.GONE);
        }
        refreshRecyclerview.setData(rowsBeans);
    }

    @Override
    public void onCouponsLoadFailed() {
        refreshRecyclerview.stopRefresh();
    }

    @Override
    public void onCouponRedeemed() {
        CouponDialog dialog = new CouponDialog(this, "兑换成功", "兑换成功，您可以使用该优惠券",
                "确 定", "取 消", true, R.drawable.exchange_success,true);
        dialog.show();
        dialog.setListener(new CouponDialog.CouponActionListener() {
            @Override
            public void onActionClick() {
                //兑换成功,刷新数据
                refreshRecyclerview.autoRefresh();
                dialog.dismiss();
            }
        });
        //2.置按钮可用
        btnExchange.setEnabled(true);
    }

    @Override
    public void showError(String msg) {
        //1 兑换按钮置为可用
        btnExchange.setEnabled(true);
        //2 弹窗
        CouponDialog dialog = new CouponDialog(this, "兑换失败", msg,
                "确 定", "取 消", true,R.drawable.exchange_fail,true);
        dialog.show();
        dialog.setListener(new CouponDialog.CouponActionListener() {
            @Override
            public void onActionClick() {
                dialog.dismiss();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already bound the views and run initPage before this second bind.
        ButterKnife.bind(this);
    }
    /**
     * A single timestamp for the whole screen, so a tap on one button also blocks taps on any
     * other button for clickInterval.
     */
    private long lastClickTime = 0;
    /** 默认防双击的间隔 */
    private long clickInterval = 1000;

    /**
     * Any touch-down within clickInterval of the last one let through is consumed before it
     * reaches a view. This guards every button on the screen against double taps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 判断是否快速点击
     *
     * @return 快速点击返回true，否则false
     */
    public boolean isFastClick() {
        // lastClickTime moves only on a down that is let through, so a rejected tap does not
        // extend the block. The first touch passes because lastClickTime starts at 0.
        long currentTimeMillis = System.currentTimeMillis();
        long time = currentTimeMillis - lastClickTime;
        // Example: after a down passes at t, downs at t+800 and t+1000 are both blocked because
        // the test is inclusive; t+1001 passes and becomes the new reference.
        if (time <= clickInterval) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_packing_coupon;
    }
}
