/*
 * Shows a searchable, sortable list of parks near a given point. onCreate copies the coordinates
 * from the arguments. onLoad needs the views bound in onCreateView; it adds the three sort tabs,
 * creates the presenter and adapter, and starts the first refresh. Every refresh, whether from a
 * pull, a tab change or a search, goes through loadData, which fills the shared query and hands it
 * to the presenter. The presenter answers through showNearParks or onNearParksLoadFailed.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.park;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.NearParkAdapter2;
import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.fragment.LazyLoadFragment;
import com.pelnetro.linksyctc.mvp.contract.canpay.NearParkListContract;
import com.pelnetro.linksyctc.mvp.presenter.park.ParkListPresenter;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;
import com.pelnetro.linksyctc.widget.recycleview.SpaceItemDecoration;

import java.util.List;

public class ParkListFragment extends LazyLoadFragment implements NearParkListContract.View
{

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    private double lat; //纬度
    private double lng; //经度
    private double userLat; //用户纬度
    private double userLng; //用户经度

    private int pageIndex = 0;

    private ParkListPresenter presenter;

    /**
     * A null bundle is swapped for an empty one, so a fragment made here always has arguments.
     */
    public static ParkListFragment newInstance(Bundle bundle)
    {
        ParkListFragment fragment = new ParkListFragment();
        if (bundle == null)
        {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
        {
            // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates become 0.0
            // rather than causing an error.
            lat = args.getDouble("lat");
            lng = args.getDouble("lng");
            userLat = args.getDouble("user_lat");
            userLng = args.getDouble("user_lng");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_park_list, container, false);
        // Binding must happen here, before onLoad, because onLoad uses every bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoad()
    {
        super.onLoad();

        // Tabs are added in the order distance, free spaces, price, and the listener below relies
        // on these positions.
        tabLayout.addTab(tabLayout.newTab().setText("距离"));
        tabLayout.addTab(tabLayout.newTab().setText("空车位"));
        tabLayout.addTab(tabLayout.newTab().setText("价格"));
        // The listener is attached after the tabs, so the automatic selection of the first tab
        // fires no callback. The initial sort therefore comes from the sortType default "1", which
        // matches that tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Position 0 maps to "1", position 1 to "2", and any other position to "3";
                // selecting the price tab, for example, sets "3" and reloads.
                if (tab.getPosition() == 0)
                {
                    sortType = "1";
                }
                else if (tab.getPosition() == 1)
                {
                    sortType = "2";
                }
                else
                {
                    sortType = "3";
                }
                // autoRefresh goes back through the listener set below, so the new sort value
                // reaches loadData.
                refreshRecyclerview.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        presenter = new ParkListPresenter(this);
        NearParkAdapter2 adapter = new NearParkAdapter2(getActivity());
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setItemDecoration(new SpaceItemDecoration(0, ToastUtils.dp2px(10.0F)));
        // Every pull, page request and autoRefresh is forwarded to loadData through this listener.
        refreshRecyclerview.setListener((isRefresh, page) -> loadData(isRefresh, page));
        refreshRecyclerview.autoRefresh();
        tvSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty box only shows a toast and keeps the previous keyword, so a keyword
                // once searched stays in every later load, including tab changes.
                if (StringUtils.isEmpty(etSearch.getText().toString()))
                {
                    ToastUtils.show("请输入关键字搜索");
                    return;
                }
                searchKeyword = etSearch.getText().toString();
                refreshRecyclerview.autoRefresh();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * 请求列表数据
     *
     * @param reset     是否刷新
     * @param pageIndex 页码
     */
    private void loadData(boolean reset, int pageIndex)
    {
        // The single query object is reused, and lat, lng, sort, radius and name are all
        // overwritten on every call. Coordinates are turned into text by concatenation, so 31.2 is
        // sent as "31.2".
        query.setLat("" + lat);
        query.setLng("" + lng);
        query.setSortType(sortType);
        // The radius is always sent as the string "1".
        query.setRadius(1 + "");
        query.setParkName(searchKeyword);
        presenter.loadNearPark(query);
    }

    @Override
    public void showNearParks(List<NearParkInfo.RowsBean> rowsBeans)
    {
        refreshRecyclerview.showData(rowsBeans);
    }

    @Override
    public void onNearParksLoadFailed()
    {
        // A failure only stops the refresh; the list is not cleared here.
        refreshRecyclerview.finishRefresh();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Shared by all loads and filled just before each request in loadData.
     */
    NearParkEntity query = new NearParkEntity();


    /**
     * Stays empty until a non-empty search is made, and is sent as the park name with every load.
     */
    private String searchKeyword = "";//搜索关键字
    private String sortType = "1"; //1距离 2空车位 3价格

}
