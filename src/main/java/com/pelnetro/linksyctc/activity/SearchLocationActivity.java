/*
 * Search page that turns typed or spoken text into park results and hands the picked row back to
 * the caller. Each text change stores the keyword and asks the presenter for nearby parks, and
 * showNearPark then switches the page into POI mode with those rows. Clearing the text returns to
 * HISTORY mode, where saved history, recommended rows and saved places show in four-column grids.
 * initHistory fills the history grid from local storage, and the presenter callbacks showParkRows
 * and showParkList fill the other two. A tap in any list ends the activity with RESULT_OK and puts
 * the row under PARCELABLE_SEARCH_RESULT.
 */
package com.pelnetro.linksyctc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.LocationHistoryAdapter;
import com.pelnetro.linksyctc.adapter.NearParkAdapter;
import com.pelnetro.linksyctc.adapter.ParkHistoryAdapter;
import com.pelnetro.linksyctc.adapter.SearchHistoryAdapter;
import com.pelnetro.linksyctc.entity.park.NearParkEntity;
import com.pelnetro.linksyctc.entity.park.NearParkInfo;
import com.pelnetro.linksyctc.entity.search.SearchEntity;
import com.pelnetro.linksyctc.mvp.contract.NearParkContract;
import com.pelnetro.linksyctc.mvp.presenter.search.SearchLocationPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.ActivityUtils;
import com.pelnetro.linksyctc.utils.LocationUtils;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.VoiceInputHelper;
import com.pelnetro.linksyctc.widget.KeyboardLayoutHelper;
import com.pelnetro.linksyctc.widget.recycleview.HeaderWrapperAdapter;
import com.pelnetro.linksyctc.widget.recycleview.RecyclerItemTouchListener;
import com.pelnetro.linksyctc.widget.recycleview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索组件的页面
 */
public class SearchLocationActivity extends BaseMvpActivity implements
        TextWatcher, View.OnClickListener,
        OnGetPoiSearchResultListener,
        NearParkContract.View,
        VoiceInputHelper.VoiceInputListener
{
    /**
     * Assigned in initViews, so the SEARCHTEXT prefill and the voice result can only run after
     * initViews.
     */
    private EditText inputEditText;
    /**
     * Created in onCreate with this activity as its result listener, and released in onDestroy.
     */
    private PoiSearch mPoiSearch = null;
    private String city;
    //语音识别工具类
    private VoiceInputHelper voiceInput;
    private RecyclerView.OnItemTouchListener itemTouchListener;
    /**
     * Read from the BOOL_USE_VOICE extra; when true, initViews starts voice input as soon as the
     * page is up.
     */
    private boolean useVoice = false;
    private RecyclerView historyRecycler;
    private SearchHistoryAdapter recommendAdapter;
    private HeaderWrapperAdapter wrapperAdapter;
    private RecyclerView recommendView;
    private RecyclerView poiRecycler;
    private LocationHistoryAdapter locationAdapter;
    /**
     * Replaced in initHistory by the stored search history; a tapped row is returned as stored.
     */
    private List<NearParkInfo.RowsBean> historyList = new ArrayList<>();
    private List<NearParkInfo.RowsBean> recommendList = new ArrayList<>();
    /**
     * Rows of the latest keyword search, shown by poiAdapter; positions reported by poiRecycler
     * index into this list.
     */
    private List<NearParkInfo.RowsBean> poiList = new ArrayList<>();
    private NearParkAdapter poiAdapter;
    /**
     * 输入搜索的关键词
     */
    private String keyword = "";
    /**
     * Saved places from showParkList, shown in the rvLocation grid; switchMode shows that grid
     * only when this list has rows.
     */
    private List<NearParkInfo.RowsBean> locationList = new ArrayList<NearParkInfo.RowsBean>();
    private SearchLocationPresenter presenter;
    private View bottomView;
    /**
     * Both keyboard events re-lay out the bottom view so it follows the resized content;
     * bottomView is looked up in onCreate before this listener is registered.
     */
    private KeyboardLayoutHelper.KeyboardListener layoutListener = new KeyboardLayoutHelper.KeyboardListener() {
        //输入法弹出
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            bottomView.requestLayout();
        }

        //输入法收起
        @Override
        public void onKeyboardHidden() {
            bottomView.requestLayout();
        }
    };
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    /**
     * Holds the same rows as poiList; the POI click handler saves parkList.get(position) to the
     * history.
     */
    private List<NearParkInfo.RowsBean> parkList = new ArrayList<>();
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;

    /**
     * Left empty; this activity does its setup in onCreate.
     */
    @Override
    protected void initPage() {

    }

    /**
     * HISTORY shows history, recommendations and saved places. POI shows the keyword result list.
     */
    enum SearchMode {
        HISTORY,        // 历史记录和我的地点
        POI,           // 根据输入关键词联想出来的下拉列表
    }

    ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // bind must come after setContentView, because rvLocation and rlLocation are taken from
        // that layout and initViews uses rvLocation.
        ButterKnife.bind(this);
        ActivityUtils.addActivity(this);
        // The presenter and the PoiSearch must exist before loadNearbyParks and the SEARCHTEXT
        // search below use them.
        presenter = new SearchLocationPresenter(this);
        voiceInput = VoiceInputHelper.create(this, this);

        // 初始化poi检索模块
        mPoiSearch = PoiSearch.newInstance();
        // poi 检索结果回调
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        loadNearbyParks();
        // readExtras runs before initViews because initViews checks useVoice to decide whether to
        // start voice input.
        readExtras();
        initViews();
        initHistory();
        View contentView = findViewById(R.id.llayout_fragment);
        bottomView = findViewById(R.id.bottom);
        // The helper watches contentView and reports the keyboard opening and closing to
        // layoutListener.
        KeyboardLayoutHelper layoutHelper = new KeyboardLayoutHelper(contentView);
        //注册输入法监听
        layoutHelper.setKeyboardListener(layoutListener);
        // Asks for microphone access, which the voice input needs.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        String text = getIntent().getStringExtra("SEARCHTEXT");
        if (StringUtils.isNotNull(text)) {
            // setText runs afterTextChanged, so keyword already holds the prefilled text; the
            // cursor is then moved to its end.
            inputEditText.setText(text);
            inputEditText.setSelection(text.length());
            if (text.length() == 0) {
                switchMode(SearchMode.HISTORY);
            } else {
                LatLng latLng = LocationUtils.getLatLng(this);
                // Baidu nearby search with a radius of 10000 around the current position, nearest
                // results first.
                mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(text)
                        .radius(10000)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .location(latLng));
                // Same request that the text watcher sends: the park name plus radius "2", with
                // coordinates only when a position is known.
                NearParkEntity entity = new NearParkEntity();
                entity.setParkName(text);
                entity.setRadius("2");
                if (latLng != null) {
                    entity.setLng(latLng.longitude + "");
                    entity.setLat(latLng.latitude + "");
                }
                presenter.loadNearPark(entity);
            }
        }

    }

    /**
     * Sends the two start-up requests: a nearby-park search with both radius bounds set to "3000",
     * and the park list load. Coordinates stay unset when getLatLng returns null.
     */
    private void loadNearbyParks() {
        SearchEntity entity = new SearchEntity();
        if (LocationUtils.getLatLng(this) != null) {
            entity.setLat(LocationUtils.getLatLng(this).latitude + "");
            entity.setLng(LocationUtils.getLatLng(this).longitude + "");
        }
        entity.setRadiusStart("3000");
        entity.setRadiusEnd("3000");
        //获取当前的附近车位
        presenter.searchPark(entity);
        presenter.loadParkList();
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the extra is missing, so voice input is off by
            // default.
            useVoice = bundle.getBoolean("BOOL_USE_VOICE");
        }
    }

    private void initViews() {
        ImageView voiceButton = findViewById(R.id.iv_bar_voice_input);
        voiceButton.setOnClickListener(this);
        findViewById(R.id.iv_bar_back).setOnClickListener(this);
        findViewById(R.id.tv_bar_submit).setOnClickListener(this);
        inputEditText = findViewById(R.id.et_bar_input);
        inputEditText.addTextChangedListener(this);
        city = LocationUtils.getCity(this);
        // With no stored city the default_city string is used and the layout's own hint stays; the
        // custom hint appears only when a city is known.
        if (TextUtils.isEmpty(city)) {
            city = getResources().getString(R.string.default_city);
        } else {
            inputEditText.setHint("您要去哪里");
        }
        poiRecycler = findViewById(R.id.rv_search_poi);
        poiRecycler.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new NearParkAdapter(this, poiList);
        poiRecycler.setAdapter(poiAdapter);
        // A tap saves the matching parkList row to the search history, then returns the poiList
        // row at the same position with the SEARCH_PARK marker.
        itemTouchListener = new RecyclerItemTouchListener(poiRecycler) {
            @Override
            public void onItemClick(View view, int position) {
                LocationUtils.saveSearchHistory(SearchLocationActivity.this, parkList.get(position));
                Intent intent = new Intent();
                intent.putExtra("PARCELABLE_SEARCH_RESULT", poiList.get(position));
                intent.putExtra("SEARCH_PARK", "SEARCH_PARK");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
        poiRecycler.addOnItemTouchListener(itemTouchListener);
        if (useVoice) {
            // Posting defers start() to a later pass of the UI thread, after onCreate has
            // finished.
            voiceButton.post(new Runnable() {
                @Override
                public void run() {
                    voiceInput.start();
                }
            });
        }
        // Builds the recommend and location grids that showParkRows and showParkList later update.
        initRecommend();
        initLocationList();
    }

    /**
     * Shows saved places in four columns; a tap returns that row without the SEARCH_PARK extra
     * that the other lists add.
     */
    private void initLocationList() {
        rvLocation.setLayoutManager(new GridLayoutManager(this, 4));
        locationAdapter = new LocationHistoryAdapter(this, locationList);
        rvLocation.setAdapter(locationAdapter);
        rvLocation.addOnItemTouchListener(new RecyclerItemTouchListener(rvLocation) {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                NearParkInfo.RowsBean bean = locationList.get(position);
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setAddress(bean.getAddress());
                poiInfo.setLocation(new LatLng(bean.getLat(), bean.getLng()));
                intent.putExtra("PARCELABLE_SEARCH_RESULT", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Loads the stored history, shows its section only when it has rows, and wraps the adapter in
     * HeaderWrapperAdapter. The wrapper's item callback clears the stored history and hides the
     * recycler, but historyList keeps its rows until the next load.
     */
    private void initHistory() {
        historyRecycler = findViewById(R.id.rv_search_history);
        historyList = LocationUtils.getSearchHistory(this);
        historyRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        ParkHistoryAdapter historyAdapter = new ParkHistoryAdapter(this, historyList);
        if (historyList.size() > 0) {
            findViewById(R.id.rl_hisory).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_hisory).setVisibility(View.GONE);
        }
        wrapperAdapter = new HeaderWrapperAdapter(historyAdapter);
        wrapperAdapter.setItemClickListener(new RecyclerViewHolder.ItemClickListener() {
            @Override
            public void onItem(int position) {
                if (historyList != null) {
                    LocationUtils.clearSearchHistory(SearchLocationActivity.this);
                    historyRecycler.setVisibility(View.GONE);
                }

            }
        });
        historyRecycler.setAdapter(wrapperAdapter);
        wrapperAdapter.refresh();
        historyRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(historyRecycler) {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Returns the history row as it was read in initHistory.
                intent.putExtra("PARCELABLE_SEARCH_RESULT", historyList.get(position));
                intent.putExtra("SEARCH_PARK", "SEARCH_PARK");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Four-column grid over recommendList, which stays empty until showParkRows fills it; a tap
     * returns that row with the SEARCH_PARK marker.
     */
    private void initRecommend() {
        recommendView = findViewById(R.id.rv_recomment);
        recommendView.setLayoutManager(new GridLayoutManager(this, 4));
        recommendAdapter = new SearchHistoryAdapter(this, recommendList);
        recommendView.setAdapter(recommendAdapter);
        recommendView.addOnItemTouchListener(new RecyclerItemTouchListener(recommendView) {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("PARCELABLE_SEARCH_RESULT", recommendList.get(position));
                intent.putExtra("SEARCH_PARK", "SEARCH_PARK");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Baidu search object created in onCreate.
        mPoiSearch.destroy();
        if (voiceInput != null) {
            voiceInput.destroy();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    public void showEmpty() {
    }

    /**
     * setText fires afterTextChanged, so spoken words are searched the same way as typed ones; the
     * cursor then moves to the end.
     */
    @Override
    public void onResult(String result) {
        inputEditText.setText(result);
        inputEditText.setSelection(result.length());
    }

    @Override
    public void onError(String error) {
        // Voice input errors are only shown as a toast.
        ToastUtils.show(error);
    }

    @Override
    public void onClick(View v) {
        // Handles the back, voice and submit buttons registered in initViews.
        switch (v.getId()) {
            case R.id.iv_bar_back:
                onBackPressed();
                break;
            case R.id.iv_bar_voice_input:
                if (voiceInput != null) {
                    voiceInput.start();
                }
                break;
            case R.id.tv_bar_submit:
                if (StringUtils.isNotNull(keyword) && keyword.length() == 0) {
                    switchMode(SearchMode.HISTORY);
                } else {
                    // Builds the same request as afterTextChanged, using the stored keyword.
                    LatLng latLng = LocationUtils.getLatLng(this);
                    NearParkEntity entity = new NearParkEntity();
                    entity.setParkName(keyword);
                    entity.setRadius("2");
                    if (latLng != null) {
                        entity.setLng(latLng.longitude + "");
                        entity.setLat(latLng.latitude + "");
                    }
                    presenter.loadNearPark(entity);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit sends a new request with a radius of "2" around the current position, or without
     * a position when none is known (showNearPark then asks for one). Clearing the text switches
     * back to history mode.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Stored so the submit button can send the same keyword again.
        keyword = s.toString();
        LogUtils.debug("------------- keyword : " + keyword);
        if (keyword.length() == 0) {
            switchMode(SearchMode.HISTORY);
        } else {
            LatLng latLng = LocationUtils.getLatLng(this);
            NearParkEntity entity = new NearParkEntity();
            entity.setParkName(keyword);
            entity.setRadius("2");
            if (latLng != null) {
                entity.setLng(latLng.longitude + "");
                entity.setLat(latLng.latitude + "");
            }
            presenter.loadNearPark(entity);
        }
    }

    @Override
    public void showNearPark(NearParkInfo info) {
        // With no current position the results are dropped: a toast asks the user to go back and
        // locate, and the page stays in its current mode.
        if (LocationUtils.getLatLng(this) == null) {
            ToastUtils.show("无当前定位，请返回定位");
            return;
        }
        // 与 poiList 保持同一下标，供点击时保存历史
        parkList.clear();
        parkList.addAll(info.getRows());
        if (info != null) {
            // poiList is replaced, not appended to, so each response shows only its own rows.
            poiList.clear();
            poiList.addAll(info.getRows());
        }
        // switchMode(POI) only shows poiRecycler, so the history, recommend and location grids and
        // their headers are hidden here.
        switchMode(SearchMode.POI);
        poiRecycler.setVisibility(View.VISIBLE);
        historyRecycler.setVisibility(View.GONE);
        recommendView.setVisibility(View.GONE);
        rvLocation.setVisibility(View.GONE);
        findViewById(R.id.rl_location).setVisibility(View.GONE);
        findViewById(R.id.rl_recomment).setVisibility(View.GONE);
        findViewById(R.id.rl_hisory).setVisibility(View.GONE);
        // The adapter is notified last, after both lists have been replaced.
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void showParkRows(ArrayList<NearParkInfo.RowsBean> rows) {
        // An empty result hides the recommend section; otherwise the rows replace recommendList
        // and its adapter is refreshed.
        if (rows.size() == 0) {
            recommendView.setVisibility(View.GONE);
            findViewById(R.id.rl_recomment).setVisibility(View.GONE);
        } else {
            recommendView.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_recomment).setVisibility(View.VISIBLE);
            recommendList.clear();
            recommendList.addAll(rows);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showParkList(ArrayList<NearParkInfo.RowsBean> rows) {
        if (rows.size() == 0) {
            rlLocation.setVisibility(View.GONE);
            rvLocation.setVisibility(View.GONE);
        } else {
            rlLocation.setVisibility(View.VISIBLE);
            rvLocation.setVisibility(View.VISIBLE);
        }
        // The list is replaced even when it is empty, so the isEmpty check in switchMode matches
        // what is shown.
        locationList.clear();
        locationList.addAll(rows);
        locationAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles poiRecycler. Switching back to HISTORY re-shows the history, recommend and location
     * sections hidden by showNearPark, each only when it has rows.
     */
    private void switchMode(SearchMode mode) {
        poiRecycler.setVisibility(mode == SearchMode.POI ? View.VISIBLE : View.GONE);
        if (mode == SearchMode.HISTORY) {
            // History visibility comes from a fresh read of the stored history, not from
            // historyList, so history cleared through the wrapper stays hidden.
            int history = LocationUtils.getSearchHistory(this).isEmpty() ? View.GONE : View.VISIBLE;
            historyRecycler.setVisibility(history);
            findViewById(R.id.rl_hisory).setVisibility(history);
            // Example: after a search, clearing the text with three recommend rows and no saved
            // places shows the recommend section and keeps the location section hidden.
            recommendView.setVisibility(recommendList.isEmpty() ? View.GONE : View.VISIBLE);
            findViewById(R.id.rl_recomment).setVisibility(recommendList.isEmpty() ? View.GONE : View.VISIBLE);
            rlLocation.setVisibility(locationList.isEmpty() ? View.GONE : View.VISIBLE);
            rvLocation.setVisibility(locationList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
