/*
 * Shows the signed-in user's monthly-card payment records in a pull-to-refresh list and opens a
 * record's details when it is tapped. initPage wires the list, the presenter and the refresh
 * listener, then starts a first refresh. Each refresh asks the presenter for the records of the
 * current user id, and the presenter answers through showPayRecords or onPayRecordsLoadFailed.
 * While the screen is alive, a FinishEvent carrying "3" on the EventBus starts a fresh load.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.MonthlyOrderAdapter;
import com.pelnetro.linksyctc.entity.monthly.MonthlyPayRecordInfo;
import com.pelnetro.linksyctc.entity.other.FinishEvent;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyPayRecordContract;
import com.pelnetro.linksyctc.mvp.presenter.monthly.MonthlyOrderListPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthlyOrderListActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, MonthlyPayRecordContract.View {


    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    private List<MonthlyPayRecordInfo> monthlyOrders = new ArrayList<>();

    private MonthlyOrderListPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_order_list;
    }

    /**
     * Launches the list with no extras; what it shows depends only on the user id read at refresh
     * time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,
                MonthlyOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        // Pairs with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);

        ensureLoggedIn();

        refreshRecyclerview.initView();
        presenter = new MonthlyOrderListPresenter(this);
        MonthlyOrderAdapter adapter = new MonthlyOrderAdapter(monthlyOrders);
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {


            @Override
            public void onRefresh(boolean isAutoRefresh, int page) {
                presenter.loadPayRecords(new UserIdEntity(UserUtils.getUserId(MonthlyOrderListActivity.this)));
            }
        });

        refreshRecyclerview.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps destroy harmless if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        if (event.getmMsg().equals("3")) {
            refreshRecyclerview.autoRefresh();
        }
    }

    @Override
    public void showPayRecords(ArrayList<MonthlyPayRecordInfo> infos) {
        refreshRecyclerview.setData(infos);
    }

    @Override
    public void onPayRecordsLoadFailed() {
        refreshRecyclerview.onLoadError();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is built over MonthlyPayRecordInfo rows, so the item at any position it
        // reports casts to that type.
        MonthlyPayRecordInfo entity = (MonthlyPayRecordInfo) adapter.getItem(position);
        MonthlyOrderDetailsActivity.start(this, entity);
    }
}
