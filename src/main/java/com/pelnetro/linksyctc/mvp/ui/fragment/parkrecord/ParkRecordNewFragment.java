/*
 * Lists the user's parking records for one status, loaded lazily through a presenter. onLoad sets
 * up the presenter, the adapter, the empty view and the refresh listener. The first successful
 * refresh fetches plate and certificate statuses; later refreshes fetch records for the current
 * state. EventBus events from elsewhere either switch the status or force a refresh. The status
 * map filled by the first call is shared with the adapter and also supplies the status passed
 * along when a record is opened.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.parkrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.ParkRecordAdapter;
import com.pelnetro.linksyctc.entity.other.RecordStateEvent;
import com.pelnetro.linksyctc.entity.park.ParkRecordEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.fragment.LazyLoadFragment;
import com.pelnetro.linksyctc.module.monthly.ParkRecordNavigator;
import com.pelnetro.linksyctc.mvp.contract.parkrecord.ParkRecordListContract;
import com.pelnetro.linksyctc.mvp.presenter.parkrecord.ParkRecordPresenter;
import com.pelnetro.linksyctc.utils.ParkRecordRefreshEvent;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 停车记录列表
 */
public class ParkRecordNewFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener, ParkRecordListContract.View
{

    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    private ParkRecordAdapter adapter;

    private ParkRecordPresenter presenter;

    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_park_record_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registration lasts from the first onStart until onDestroy, so events also arrive while
        // the fragment is stopped. The check keeps a later onStart from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordStateEvent(RecordStateEvent stateEvent)
    {
        // The state is remembered so later pull-to-refresh loads keep this status. Before onLoad
        // has run, onLoad loads it instead.
        state = stateEvent.getState();
        if (presenter == null)
        {
            pendingLoad = true;
            return;
        }
        // This loads records directly, bypassing the refresh listener and its status check.
        loadRecords(stateEvent.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ParkRecordRefreshEvent event)
    {
        // This goes through the listener set in onLoad, so if the statuses have not loaded yet it
        // fetches them first.
        refreshRecyclerview.autoRefresh();
    }

    public static ParkRecordNewFragment newInstance(int state, Bundle bundle)
    {
        if (bundle == null)
        {
            bundle = new Bundle();
        }
        // The state is written into the given bundle, replacing any state key the caller put
        // there.
        bundle.putInt("state", state);
        ParkRecordNewFragment fragment = new ParkRecordNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onLoad()
    {
        super.onLoad();
        presenter = new ParkRecordPresenter(this);
        // The adapter receives statusMap itself. showPlateCertStatus refills that same map in place,
        // so the adapter sees the new values.
        adapter = new ParkRecordAdapter(new ArrayList<>(), statusMap);
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.setAdapter(adapter);
        // userId is read once here and reused by every later request, including those started by
        // events.
        userId = UserUtils.getUserId(getActivity());

        Bundle bundle = getArguments();
        if (bundle != null && !pendingLoad)
        {
            // The field default of 1 applies only when there are no arguments. Arguments without
            // the key give 0. A state event that came before onLoad wins over the arguments.
            state = bundle.getInt("state");
        }


        // A view inflated without a parent loses the layout's own size, so match-parent parameters
        // are set by hand to fill the list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_recycleview_park_record, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        //刷新监听
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener()
        {
            @Override
            public void onRefresh(boolean isRefresh, int page)
            {
                // The first refresh loads plate and certificate statuses instead of records.
                // showPlateCertStatus then sets hasLoaded and refreshes again, and that second
                // refresh loads the records.
                if (!hasLoaded) //先查询车牌车证状态
                {
                    presenter.loadPlateCertStatus(new UserIdEntity(userId));
                    return;
                }
                loadRecords(state);

            }
        });

        refreshRecyclerview.autoRefresh();
    }

    /**
     * 查询停车记录
     */
    public void loadRecords(int state)
    {
        // A new parameter object is built on each call. It needs onLoad to have run, since
        // presenter and userId are set there.
        ParkRecordEntity params = new ParkRecordEntity();
        params.setUserId(userId);
        params.setStatus(state);
        presenter.loadParkRecords(params);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Maps plate number to a status code. The same instance lives as long as the fragment and is
     * handed to the adapter.
     */
    private Map<String, Integer> statusMap = new HashMap<>();

    @Override
    public void showPlateCertStatus(HashMap<String, Integer> statusMap)
    {
        // Clearing before putAll drops plates missing from the new result while keeping the
        // instance the adapter holds.
        ParkRecordNewFragment.this.statusMap.clear();
        ParkRecordNewFragment.this.statusMap.putAll(statusMap);
        // hasLoaded must be set before the autoRefresh at the end, or that refresh would request
        // statuses again and loop.
        hasLoaded = true;
        StringBuilder plateBuilder = new StringBuilder();
        StringBuilder finishedBuilder = new StringBuilder();
        // For a map {A=1, B=3}, plateNums becomes "A,B" or "B,A", since HashMap order is
        // unspecified, and finishedPlateNums becomes "B". Entries with value 3 go into both
        // strings.
        for (Map.Entry<String, Integer> data : ParkRecordNewFragment.this.statusMap.entrySet())
        {
            plateBuilder.append(data.getKey()).append(",");
            if (data.getValue() == 3)
            {
                finishedBuilder.append(data.getKey()).append(",");
            }
        }
        // An empty map leaves both strings at their previous values instead of clearing them.
        if (plateBuilder.length() > 0)
        {
            plateNums = plateBuilder.deleteCharAt(plateBuilder.length() - 1).toString();
        }
        if (finishedBuilder.length() > 0)
        {
            finishedPlateNums = finishedBuilder.deleteCharAt(finishedBuilder.length() - 1).toString();
        }
        refreshRecyclerview.autoRefresh();
    }

    @Override
    public void showRecordList(ArrayList<ParkRecordNew> recordNews)
    {
        refreshRecyclerview.showData(recordNews);
    }

    @Override
    public void onRecordListLoadFailed()
    {
        refreshRecyclerview.finishRefresh();
    }

    @Override
    public void onPlateCertStatusLoadFailed()
    {
        // hasLoaded stays false, so the next refresh asks for statuses again before any records.
        refreshRecyclerview.finishRefresh();
    }

    private String plateNums = "";
    private String finishedPlateNums = "";
    private boolean hasLoaded = false;
    private boolean pendingLoad = false;

    /**
     * Status filter for records, overwritten from the arguments or a state event before the first
     * load.
     */
    private int state = 1;


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        ParkRecordNew record = (ParkRecordNew) adapter.getItem(position);
        // A record without consume data shows a toast and opens nothing.
        if (record.getConsume() == null)
        {
            ToastUtils.show("该停车场维护中，暂时无法查看订单，请稍后再试！");
            return;
        }
        String plateNum = record.getPlateNum();
        Integer value = statusMap.get(plateNum);
        // A plate absent from statusMap gets status 0. This happens before the statuses load or
        // after that call fails.
        int status = 0;
        if (value != null)
        {
            status = value;
        }

        ParkRecordNavigator.navigate(getActivity(), record, status);
    }
}
