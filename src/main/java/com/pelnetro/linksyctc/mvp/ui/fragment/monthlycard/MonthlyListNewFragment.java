/*
 * Shows a lazily loaded list of monthly-card parks near the user's location, filtered by a state
 * value and a search keyword. newInstance stores the state in the arguments. onLoad reads it back
 * and wires the presenter, adapter and refresh listener. Each refresh builds a MonthlyParkEntity
 * from the current location, state, keyword and user id, and skips the load when the location or
 * city data is missing. While the fragment is started, EventBus events update the location or
 * keyword and trigger a refresh. The presenter answers through showMonthlyPark and stopRefresh.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.monthlycard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.MonthlyParkAdapter;
import com.pelnetro.linksyctc.entity.common.CityData;
import com.pelnetro.linksyctc.entity.event.MonthlyListLocateEvent;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkNewInfo;
import com.pelnetro.linksyctc.entity.other.MessageEvent;
import com.pelnetro.linksyctc.fragment.LazyLoadFragment;
import com.pelnetro.linksyctc.mvp.presenter.monthly.MonthlyParkListPresenter;
import com.pelnetro.linksyctc.mvp.contract.monthly.MonthlyParkContract;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyParkDetailNewActivity;
import com.pelnetro.linksyctc.utils.LocationUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MonthlyListNewFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener, MonthlyParkContract.View {

    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    private ArrayList<MonthlyParkNewInfo> parkList = new ArrayList<>();
    private MonthlyParkAdapter adapter;
    /**
     * Null until a MonthlyListLocateEvent arrives; while null, refreshes return without loading.
     */
    private LatLng location;
    private MonthlyParkListPresenter presenter;
    /**
     * Sent as the park name on every refresh; empty means no keyword filter from this side.
     */
    private String searchKeyword = "";
    /**
     * The default is replaced in onLoad by the value newInstance stored.
     */
    private int state = 1;

    /**
     * A caller's bundle is reused and its "state" entry is overwritten; a null bundle is replaced
     * with a new one.
     */
    public static MonthlyListNewFragment newInstance(int state, Bundle arguments) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putInt("state", state);
        MonthlyListNewFragment fragment = new MonthlyListNewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthlylist, container, false);
        // Binds the @BindView field that onLoad and the event handlers use.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onLoad() {
        super.onLoad();
        // Runs before the first refresh, so the listener sends the state from the arguments
        // instead of the default.
        initArguments();
        presenter = new MonthlyParkListPresenter(this);

        refreshRecyclerview.initRecyclerView();
        adapter = new MonthlyParkAdapter(getActivity(),parkList);
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int pageIndex) {
                CityData cityData = UserUtils.getCityData(getActivity());
                // Returns without calling the presenter, so no park list is requested for this
                // pass.
                if (location == null || cityData == null) return; // 地理位置获取参数不齐全
                MonthlyParkEntity parkEntity = new MonthlyParkEntity();
                // Coordinates are sent as strings through concatenation; a latitude of 30.5
                // becomes "30.5". The radius is always the fixed string "1".
                parkEntity.setLat(location.latitude + "");
                parkEntity.setLng(location.longitude + "");
                parkEntity.setRadius("1");
                parkEntity.setType(state);
                parkEntity.setParkName(searchKeyword);
                parkEntity.setUserId(UserUtils.getUserId(getActivity()));

                presenter.loadParkList(parkEntity);
            }
        });
        refreshRecyclerview.refresh();
    }


    @Subscribe
    public void onLocateNotify(MonthlyListLocateEvent event) {
        // The location is read again from LocationUtils, and the event's own contents are not
        // used.
        location = LocationUtils.getLocation(getActivity());
        refreshRecyclerview.refresh();
    }


    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt gives 0 when the key is absent, but newInstance always stores it.
            state = arguments.getInt("state");
        }
    }

    /**
     * 接收事件响应方法
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // The new keyword replaces the old one, and the refresh reruns the query with it.
        searchKeyword = messageEvent.getmMsg();
        refreshRecyclerview.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void stopRefresh() {
        refreshRecyclerview.finishRefresh();
    }

    @Override
    public void showMonthlyPark(ArrayList<MonthlyParkNewInfo> infos) {
        // Unlike the message list, no refresh flag is passed here; the widget decides how the rows
        // are applied.
        refreshRecyclerview.setData(infos);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter passed in and casts it to MonthlyParkNewInfo for the
        // detail screen.
        MonthlyParkDetailNewActivity.start(getActivity(), (MonthlyParkNewInfo) adapter.getItem(position));
    }

    @Override
    public boolean checkLoginValid(boolean isNotify) {
        FragmentActivity activity = getActivity();
        boolean isLogin = !StringUtils.isEmpty(UserUtils.getUserId(activity));
        if (!isLogin) {
            if (isNotify) {
                ToastUtils.showToast("验证失效，请重新登录");
            }
            // Clears the session and opens login with request code 110, then reports the login as
            // invalid.
            UserUtils.logout(activity);
            LoginActivity.start(activity, 110);
            return false;
        }
        return true;
    }
}
