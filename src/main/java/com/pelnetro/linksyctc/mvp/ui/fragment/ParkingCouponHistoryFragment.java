/*
 * Lists a user's parking coupons in a swipe-refresh list. When opened with a CouponValidateExtra,
 * a tap returns the chosen coupon to the calling activity. onLoad reads flag and extra from the
 * arguments built by newInstance, derives the application code from the pay type, wires the
 * adapter and refresh listener, and starts a refresh. Each refresh asks the presenter to load
 * coupons, and the presenter answers through showCoupons or onCouponsLoadFailed.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.CouponValidateExtra;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.fragment.LazyLoadFragment;
import com.pelnetro.linksyctc.module.coupon.CouponHistoryAdapter;
import com.pelnetro.linksyctc.mvp.contract.CouponContract;
import com.pelnetro.linksyctc.mvp.presenter.CouponHistoryPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;
import com.pelnetro.linksyctc.widget.recycleview.SpaceItemDecoration;

import java.util.List;

public class ParkingCouponHistoryFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener, CouponContract.View {

    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    /**
     * Overwritten from the arguments in onLoad; 0 stops any loading.
     */
    private int flag = 1;
    private CouponHistoryPresenter presenter;
    private String application = "";
    private CouponValidateExtra extra;

    /**
     * Both values travel in the arguments bundle, so they survive fragment recreation.
     */
    public static ParkingCouponHistoryFragment newInstance(int flag, CouponValidateExtra extra) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putParcelable("extra", extra);
        ParkingCouponHistoryFragment fragment = new ParkingCouponHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_coupon_history, container, false);
        // Binds the annotated refreshRecyclerview field to the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The presenter exists only from here on, so refresh callbacks depend on onLoad having
        // run.
        presenter = new CouponHistoryPresenter(this);
        // A bundle without "flag" gives 0, which turns every refresh into an immediate stop.
        flag = getArguments().getInt("flag");
        extra = getArguments().getParcelable("extra");

        // payType 1 gives "2", 2 gives "6", anything else "8". Null extra leaves application as
        // "".
        if (extra != null) {
            switch (extra.getPayType()) {
                case 1:
                    application = "2";
                    break;
                case 2:
                    application = "6";
                    break;
                default:
                    application = "8";
                    break;
            }
        }

        refreshRecyclerview.setItemDecoration(new SpaceItemDecoration(0, ToastUtils.dp2px(10.0F)));
        // The adapter also receives extra, which may be null.
        CouponHistoryAdapter adapter = new CouponHistoryAdapter(extra);
        adapter.setOnItemClickListener(this);
        // The second argument is the layout shown when the list is empty.
        refreshRecyclerview.setAdapter(adapter, R.layout.empty_coupon_recycleview);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean loadMore, int page) {
                String userId = UserUtils.getUserId(getActivity());
                // flag 0 or no logged-in user means no request is made, and the refresh stops.
                if (flag != 0 && !TextUtils.isEmpty(userId)) {
                    // A null extra or null park code sends "" as the park code.
                    String parkCode = extra != null && extra.getParkCode() != null ? extra.getParkCode() : "";
                    presenter.loadCoupons(userId, application, flag, parkCode);
                } else {
                    refreshRecyclerview.stopRefresh();
                }
            }
        });
        // Starts the first refresh right after setup.
        refreshRecyclerview.startRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding CouponInfo items.
        CouponInfo couponInfo = (CouponInfo) adapter.getItem(position);

        // Without extra the list is view-only and taps do nothing.
        if (extra != null) {
            Intent intent = new Intent();
            intent.putExtra(ParkingCouponActivity.RESULT_COUPON_KEY, couponInfo);
            // The result is set before onBackPressed, so the caller receives RESULT_OK with the
            // coupon under RESULT_COUPON_KEY.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showCoupons(List<CouponInfo> couponInfos) {
        // Replaces the shown items with the loaded list.
        refreshRecyclerview.setData(couponInfos);
    }

    @Override
    public void onCouponRedeemed() {

    }

    @Override
    public void onCouponsLoadFailed() {
        // Ends the refresh indicator so the user can pull again.
        refreshRecyclerview.stopRefresh();
    }

    @Override
    public void showError(String msg) {
    }
}
