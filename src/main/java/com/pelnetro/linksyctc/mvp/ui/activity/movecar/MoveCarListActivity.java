/*
 * Lists the user's move-car records in two tabs, in progress and history, using a
 * SwipeRefreshRecyclerView. Pull-to-refresh, paging, tab switches and every incoming
 * MoveCarRefreshEvent all reach the one refresh listener. That listener asks MoveCarListPresenter
 * for a page of the current listType, sending the user's token. The presenter answers through
 * showMoveCarResult or onLoadFail. Tapping a row whose moveCarType is 0 or 2 opens
 * MoveCarNoticeActivity with that row as the INFO extra.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.entity.other.MoveCarRefreshEvent;
import com.pelnetro.linksyctc.mvp.contract.movecar.MoveCarListContract;
import com.pelnetro.linksyctc.mvp.presenter.movecar.MoveCarListPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.adapter.MoveCarRecordAdapter;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows move-car records in two tabs. The list adapter calls back into this activity through the
 * BaseQuickAdapter.OnItemChildClickListener and BaseQuickAdapter.OnItemClickListener interfaces it implements.
 */
public class MoveCarListActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        MoveCarListContract.View {
    @BindView(R.id.title_temp)
    CommonTitleBar titleTemp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private MoveCarListPresenter presenter;

    private MoveCarRecordAdapter adapter;
    @BindView(R.id.rv_list)
    SwipeRefreshRecyclerView rvList;

    /**
     * The same list instance is handed to the adapter, so the position in onItemClick indexes the
     * rows the adapter shows.
     */
    private List<MoveCarListInfo.RowsBean> rowList = new ArrayList<>();

    /**
     * The refresh listener reads this when a request is made, so it must be set before autoRefresh
     * is triggered, as onTabSelected does.
     */
    private int listType = 1;//1是进行中 2是历史记录


    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car_list;
    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        tabLayout.addTab(tabLayout.newTab().setText("进行中"));
        tabLayout.addTab(tabLayout.newTab().setText("历史记录"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 maps to type 1, and any other position maps to type 2.
                if (tab.getPosition() == 0) {
                    listType = 1;
                } else {
                    listType = 2;
                }
                // Triggers a refresh, which reaches the listener below with the updated listType.
                rvList.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        presenter = new MoveCarListPresenter(this);

        adapter = new MoveCarRecordAdapter(rowList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        rvList.setAdapter(adapter);
        // isRefresh and page come from the widget, while the token is read again on every request.
        rvList.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int page) {
                presenter.loadMoveCarList(isRefresh, page, listType, UserUtils.getToken(MoveCarListActivity.this));
            }
        });

        // Initial load for the default tab, type 1.
        rvList.autoRefresh();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MoveCarListActivity_ViewBinding, using the activity's
        // own view tree.
        ButterKnife.bind(this);
    }


    @Override
    public void showMoveCarResult(boolean isRefresh, MoveCarListInfo info) {
        // Hands the rows and the isRefresh flag back to the widget that issued the request.
        rvList.onLoadSuccess(isRefresh, info.getRows());
    }

    @Override
    public void onLoadFail() {
        rvList.onLoadFailed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only types 0 and 2 open the notice screen; a tap on a row of any other type does
        // nothing.
        if (rowList.get(position).getMoveCarType() == 0 || rowList.get(position).getMoveCarType() == 2) {
            Intent intent = new Intent(this, MoveCarNoticeActivity.class);
            intent.putExtra("INFO", rowList.get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a child view behaves exactly like a tap on the row.
        onItemClick(adapter, view, position);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible again, so this check keeps the same
        // subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps this subscriber live while MoveCarNoticeActivity
        // is on top, so the refresh events that screen posts still reach refreshData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Delivered on the main thread, so the dialog and the list refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MoveCarRefreshEvent event) {
        // Type 5 first offers to open the dialer with 110 filled in; ACTION_DIAL only opens the
        // dialer and does not place the call.
        if (event.getType() == 5) {
            CouponDialog dialog = new CouponDialog(this, "提示", "未找到该车主 是否呼叫110指挥中心？", true, "呼叫", "取消");
            dialog.show();
            dialog.setListener(new CouponDialog.CouponActionListener() {
                @Override
                public void onActionClick() {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "110"));
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        // Every event reloads the list, whatever its type.
        rvList.autoRefresh();
    }

}
