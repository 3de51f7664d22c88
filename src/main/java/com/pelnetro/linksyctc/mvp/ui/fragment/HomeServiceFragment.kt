/*
 * Builds the home service tab: a three-column grid of fixed service shortcuts, a horizontal list
 * of activities loaded through UserPresenter, and a card view fed with the app image config. One
 * refresh listener drives reloads, both from the swipe gesture and from two broadcast receivers (a
 * card action and connectivity changes). The spinner is cleared through stopRefresh only when the
 * card reports loaded and the last refresh set needsReload. initData registers the receivers and
 * onDestroyView unregisters them, so the two calls must stay paired. onActivityResult takes a
 * chosen city, stores it and rebuilds the shortcut grid.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.adapter.ActivityListAdapter
import com.pelnetro.linksyctc.adapter.HomeServiceHeadAdapter
import com.pelnetro.linksyctc.activity.BaseActivity
import com.pelnetro.linksyctc.entity.MainHeadModule
import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo
import com.pelnetro.linksyctc.entity.appconfig.AppImgConfigInfo
import com.pelnetro.linksyctc.entity.common.CityData
import com.pelnetro.linksyctc.entity.park.PlateNewInfo
import com.pelnetro.linksyctc.entity.park.UserIdEntity
import com.pelnetro.linksyctc.fragment.LazyLoadFragment
import com.pelnetro.linksyctc.mvp.contract.HomeContract
import com.pelnetro.linksyctc.mvp.presenter.UserPresenter
import com.pelnetro.linksyctc.mvp.ui.activity.ActivitiesActivity
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingPayActivity
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.AddCarPlateActivity
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyListNewActivity
import com.pelnetro.linksyctc.mvp.ui.activity.movecar.HomeMoveCarActivity
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity
import com.pelnetro.linksyctc.utils.AppConfigUtils
import com.pelnetro.linksyctc.utils.ConnectUtils
import com.pelnetro.linksyctc.utils.MainHandler
import com.pelnetro.linksyctc.utils.PrefUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.widget.awesomecardview.CardAction
import com.pelnetro.linksyctc.widget.awesomecardview.CardView
import com.pelnetro.linksyctc.widget.awesomecardview.OnCardClickListener
import com.pelnetro.linksyctc.widget.awesomecardview.OnCardLoadedListener
import com.pelnetro.linksyctc.widget.recycleview.RecyclerItemListener

import kotlinx.android.synthetic.main.fragment_home_service.*

class HomeServiceFragment : LazyLoadFragment(), BaseQuickAdapter.OnItemClickListener, HomeContract.HomeView, OnCardClickListener, OnCardLoadedListener {
    // Assigned in initData, so any broadcast arriving before initData runs would hit an
    // uninitialized lateinit property.
    private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener
    /**
     * 网络状态变化
     */
    private val networkReceiver = object : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            // The first broadcast after registration only triggers an initial refresh; later ones
            // refresh when the network is up, else they just reload the card from the cached
            // config.
            if (!isLoaded) {
                isLoaded = true
                refreshListener.onRefresh()
            } else {
                if (ConnectUtils.isNetworkAvailable()) {
                    // 网络恢复刷新页面
                    swiRefreshLayout?.post {
                        refreshListener.onRefresh()
                        swiRefreshLayout?.isRefreshing = true
                    }
                } else {
                    awesomeCardNew?.setAppImgConfig(appConfig)
                }
            }
        }
    }
    // Marks whether the connectivity receiver has already done its first refresh.
    private var isLoaded: Boolean = false
    /**
     * [CardView]加载完成
     */
    private var dataReady: Boolean = false
    // Set by each refresh: true when location was null, false otherwise; stopRefresh needs it true
    // together with dataReady.
    private var needsReload: Boolean = false
    private val cardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Waits 500 ms, then shows the spinner and reloads the card from appConfig; this is
            // not routed through refreshListener, so activities are not reloaded.
            MainHandler.getHandler().postDelayed({
                swiRefreshLayout?.isRefreshing = true
                awesomeCardNew?.setAppImgConfig(appConfig)
            }, 500)

        }
    }
    private var appConfig: AppImgConfigInfo? = null
    private lateinit var headModuleAdapter: HomeServiceHeadAdapter
    private var location: BDLocation? = null
    private var presenter: UserPresenter? = null
    private lateinit var activitiesAdapter: ActivityListAdapter
    private var activityList: RecyclerView? =null

    companion object {
        /**
         * POI_REQUEST is the request code and GO_PEAK_CAR_INIT the only result code
         * onActivityResult acts on.
         */
        const val POI_REQUEST = 3001
        private const val GO_PEAK_CAR_INIT = 3002

    }

    private var userId = ""
    private var poiSearch: PoiSearch? = null

    // Reads the config and user id and asks for plates as soon as the fragment is created, before
    // any view exists; showPlates ignores the result.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appConfig = AppConfigUtils.getAppImgConfig()
        presenter = UserPresenter(this)
        userId = PrefUtils.getUserId(activity)
        loadPlates()
    }

    private fun loadPlates() {
        presenter?.loadPlates(UserIdEntity(userId))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_service, container, false)
    }

    override fun initData() {
        initMainHead()
        initActivityList()
        awesomeCardNew?.setOnCardClickListener(this)
        awesomeCardNew?.setOnCardLoadedListener(this)
        // Both branches reset dataReady and reload the card; they differ only in needsReload,
        // which decides whether onCardLoaded can later stop the spinner.
        refreshListener = SwipeRefreshLayout.OnRefreshListener {
            if (location != null) {
                this@HomeServiceFragment.dataReady = false
                this@HomeServiceFragment.needsReload = false
                awesomeCardNew?.setAppImgConfig(appConfig)
            } else {
                this@HomeServiceFragment.dataReady = false
                this@HomeServiceFragment.needsReload = true
                awesomeCardNew?.setAppImgConfig(appConfig)
            }
            loadActivities()
        }
        swiRefreshLayout?.setOnRefreshListener(refreshListener)
        // The card receiver listens for a custom action string, and the network receiver listens
        // for connectivity changes.
        var filter = IntentFilter("awesome.card.broadcast.action")
        activity?.registerReceiver(cardReceiver, filter)
        filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        activity?.registerReceiver(networkReceiver, filter)
    }

    private fun initActivityList() {
        loadActivities()
        // Uses view!!, so this must run after the view is created, and it throws otherwise.
        activityList = view!!.findViewById(R.id.rv_activity)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        activityList?.layoutManager = linearLayoutManager
        // Starts empty; showActivities fills it once the presenter answers the request sent by
        // loadActivities above.
        activitiesAdapter = ActivityListAdapter(activity, ArrayList())
        activityList!!.apply {
            adapter = activitiesAdapter
        }
        activitiesAdapter.setOnItemClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_more).setOnClickListener {
            openActivity(ActivitiesActivity::class.java)
        }
    }

    private fun loadActivities() {
        presenter!!.loadActivities(UserIdEntity(PrefUtils.getUserId(activity)))
    }

    private val headModules = ArrayList<MainHeadModule>()

    private fun initMainHead() {
        rvMainHead.Recycler()
        rvMainHead?.layoutManager = GridLayoutManager(context, 3)
        // headModules is filled before the adapter is created, and the adapter is handed that same
        // list, so later changes followed by notifyDataSetChanged show up in the grid.
        loadHeadModules()
        headModuleAdapter = HomeServiceHeadAdapter(context!!, headModules)
        rvMainHead?.adapter = headModuleAdapter
        rvMainHead?.addOnItemTouchListener(object : RecyclerItemListener(rvMainHead) {
            override fun onItemClick(view: View?, position: Int) {
                onHeadItemClick(view, position)
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }
        })
    }

    private fun onHeadItemClick(view: View?, position: Int) {
        val baseActivity = activity as BaseActivity
        // Any link containing "http" opens as a web page after a login check, with the user id
        // added as a userId query parameter; only modules without such a link reach the code
        // switch below.
        if (headModules[position].linkurl.contains("http")) {
            if (!baseActivity.checkLoginValid(false)) {
                return
            }
            val webUrl = "${Uri.parse(headModules[position].linkurl).buildUpon().appendQueryParameter("userId", PrefUtils.getUserId(activity)).build()}"

            StringUtils.openUrl(context, webUrl, false)
            return
        }
        // flagname is parsed with toInt, so a non-numeric value throws NumberFormatException. For
        // example, code 2 checks the login and then opens MonthlyListNewActivity, and codes
        // outside 1 to 3 do nothing.
        when (headModules[position].flagname.toInt()) {
            1 -> {
                baseActivity.openActivity(ParkingPayActivity::class.java)
            }
            2 -> {
                if (baseActivity.checkLoginValid(false)) {
                    prepareMonthlyList()
                    MonthlyListNewActivity.start(context)
                }
            }
            3 -> {
                if (baseActivity.checkLoginValid(false)) {
                    baseActivity.openActivity(HomeMoveCarActivity::class.java)
                }
            }
            else -> {
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadHeadModules() {
        // The list is cleared first, so rebuilding it from onActivityResult does not duplicate
        // entries.
        headModules.clear()
        headModules.add(MainHeadModule("立即缴费", R.drawable.icon_service_park_pay, "", "1", "", 0))
        headModules.add(MainHeadModule("错峰共享", R.drawable.icon_service_monthly, "", "2", "", 0))
        headModules.add(MainHeadModule("一键挪车", R.drawable.icon_service_one_key_move_car, "", "3", "", 0))
    }

    // LOGIN only calls checkLoginValid and ignores its result, ADD_PLATE opens plate entry, and
    // every other action is ignored.
    override fun onCardAction(type: CardAction) {
        when (type) {
            CardAction.LOGIN -> {
                (activity as BaseActivity).checkLoginValid(false)
            }
            CardAction.ADD_PLATE -> {
                // 添加车牌
                AddCarPlateActivity.start(context)
            }
            else -> {
            }
        }
    }

    override fun showPlates(list: MutableList<PlateNewInfo>?) {

    }

    /**
     * 两个加载状态都满足时停止下拉刷新
     */
    fun stopRefresh() {
        // Both flags must be true. After a refresh taken with a known location, needsReload is
        // false, so this call leaves the spinner running.
        if (needsReload && dataReady) {
            swiRefreshLayout?.isRefreshing = false
        }
    }


    // Called by the card view once it has loaded; it records that state and then tries to stop the
    // spinner.
    override fun onCardLoaded() {
        dataReady = true
        stopRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 解绑广播
        activity?.unregisterReceiver(cardReceiver)
        activity?.unregisterReceiver(networkReceiver)
        poiSearch?.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Acts only when both the request code and the result code match; every other pair is
            // ignored.
            POI_REQUEST -> when (resultCode) {
                GO_PEAK_CAR_INIT -> {
                    // intent!! throws if the result has no data. The coordinates default to 0.0
                    // when an extra is missing.
                    val cityName = intent!!.getStringExtra("name")
                    val latitude = intent.getDoubleExtra("latitude", 0.0)
                    val longitude = intent.getDoubleExtra("longitude", 0.0)
                    val cityId = intent.getStringExtra("code")
                    // Rereads the image config and rebuilds the grid before saving the city with
                    // the coordinates, code and name just read.
                    appConfig = AppConfigUtils.getAppImgConfig()
                    loadHeadModules()
                    headModuleAdapter.notifyDataSetChanged()
                    PrefUtils.saveCityData(activity, CityData(latitude, longitude, cityId, cityName))
                }
                else -> {
                }
            }
            else -> {
            }
        }
    }


    override fun showActivities(infos: ArrayList<AdvertisingInfo>) {
        // setNewData replaces the adapter's list with the presenter's result.
        activitiesAdapter.setNewData(infos)
        activitiesAdapter.getData()
        activitiesAdapter.notifyDataSetChanged()
    }

    override fun onLoadEmpty() {
        // Tells the adapter no more pages follow when the presenter reports an empty result.
        activitiesAdapter.loadMoreEnd()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null item ends the click without opening anything; otherwise its jump URL opens in the
        // promotion web page.
        val item = adapter!!.getItem(position) as AdvertisingInfo? ?: return
        WebViewPromotionActivity.start(activity, item.activityJumpUrl)
    }

    private fun prepareMonthlyList() {
    }
}
