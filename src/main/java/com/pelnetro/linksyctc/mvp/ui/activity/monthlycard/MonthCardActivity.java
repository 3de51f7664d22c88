/*
 * Lists the user's monthly cards in a pull-to-refresh list. The presenter is created first, every
 * refresh or page request asks it for the whole list, and it answers through showMonthlyList or
 * onMonthlyListLoadFailed.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.MonthlyCardAdapter;
import com.pelnetro.linksyctc.entity.monthly.MonthlyManageInfo;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyManageContract;
import com.pelnetro.linksyctc.mvp.presenter.monthly.MonthlyManageListPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

import java.util.ArrayList;

/**
 * 我的月卡: the user's monthly cards, each with a renew button.
 */
public class MonthCardActivity extends BaseMvpActivity implements MonthlyManageContract.View {
    private SwipeRefreshRecyclerView refreshRecyclerview;
    private MonthlyManageListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_card;
    }

    @Override
    protected void initPage() {
        presenter = new MonthlyManageListPresenter(this);
        refreshRecyclerview = findViewById(R.id.refresh_recyclerview);
        refreshRecyclerview.setAdapter(new MonthlyCardAdapter(this, new ArrayList<>()), R.layout.empty_recycleview);
        // The isRefresh and page arguments are ignored, so both pull-down and load-more fetch the
        // full list again.
        refreshRecyclerview.setListener((isRefresh, page) -> presenter.loadMonthlyList(this));
        // Starts the first load, which comes after setAdapter and setListener so the request has a
        // handler and a place to show rows.
        refreshRecyclerview.autoRefresh();
    }

    /**
     * The presenter calls this when the list fails to load.
     */
    @Override
    public void onMonthlyListLoadFailed() {
        // Only ends the refresh spinner; rows already shown stay as they were.
        refreshRecyclerview.finishRefresh();
    }

    @Override
    public void showMonthlyList(ArrayList<MonthlyManageInfo> monthlyList) {
        refreshRecyclerview.showData(monthlyList);
    }
}
