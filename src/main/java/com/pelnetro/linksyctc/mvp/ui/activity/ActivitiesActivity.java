/*
 * Shows a pull-to-refresh list of AdvertisingInfo entries and opens a tapped entry's jump URL in
 * WebViewPromotionActivity. initPage builds the presenter and adapter, connects the refresh
 * listener to presenter.loadAdvertising and starts a refresh at once. The presenter answers
 * through showAdvertising, which fills the list, or through onAdvertisingLoadFailed, which ends
 * the spinner.
 */
package com.pelnetro.linksyctc.mvp.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.ActivityListAdapter;
import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.mvp.contract.AdvertisingContract;
import com.pelnetro.linksyctc.mvp.presenter.ActivitiesPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

import java.util.ArrayList;

public class ActivitiesActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, AdvertisingContract.View {
    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;
    private ActivitiesPresenter presenter;

    public void initExtras() {

    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        presenter =  new ActivitiesPresenter(this);
        initExtras();
        ActivityListAdapter adapter = new ActivityListAdapter(this,new ArrayList<>());
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.initAdapter(adapter, R.layout.empty_recycleview);
        // isRefresh and page are not passed on, so every refresh asks for the same full list.
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int page) {
                //获取数据
                presenter.loadAdvertising(ActivitiesActivity.this);
            }
        });
        // The presenter and listener must already be set, since the refresh started here calls
        // presenter.loadAdvertising.
        refreshRecyclerview.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, hence the check before reading
        // the URL.
        AdvertisingInfo info = (AdvertisingInfo) adapter.getItem(position);
        if(info!=null){
            //链接新界面
            WebViewPromotionActivity.start(this,info.getActivityJumpUrl());
        }
    }

    @Override
    public void showAdvertising(ArrayList<AdvertisingInfo> rowsBeans) {
        refreshRecyclerview.setData(rowsBeans);
    }
    @Override
    public void onAdvertisingLoadFailed() {
        refreshRecyclerview.stopRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_center;
    }
}
