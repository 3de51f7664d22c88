/*
 * Shows the service home tab: three fixed shortcut tiles, a swipeable banner of the user's plates
 * with a checkbox that toggles each plate's alarm status, and a list of promotions. PlatePresenter
 * is created in onCreate and does the plate, promotion and alarm-toggle requests. It reports back
 * through the PlateContract.View callbacks, which fill the banner and list and stop the
 * pull-to-refresh spinner. Pull-to-refresh, a local broadcast and EventBus events (car updated,
 * login succeeded) all lead back to loadCarList, and all but the events also lead to
 * requestAdvertising. The plateList field is shared by the banner, the checkbox and its page
 * listener, so it must match what the banner shows.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.search.poi.PoiSearch
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.activity.BaseActivity
import com.pelnetro.linksyctc.adapter.ActivityListAdapter
import com.pelnetro.linksyctc.adapter.HomeServiceHeadAdapter
import com.pelnetro.linksyctc.api.VehicleApi
import com.pelnetro.linksyctc.entity.MainHeadModule
import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo
import com.pelnetro.linksyctc.entity.common.CityData
import com.pelnetro.linksyctc.entity.control.ControlEntity
import com.pelnetro.linksyctc.entity.other.LoginSuccessEvent
import com.pelnetro.linksyctc.entity.other.UpdateCarSuccessEvent
import com.pelnetro.linksyctc.entity.park.PlateNewInfo
import com.pelnetro.linksyctc.entity.park.PlateNumEntity
import com.pelnetro.linksyctc.entity.park.UserIdEntity
import com.pelnetro.linksyctc.entity.park.WarnInfo
import com.pelnetro.linksyctc.fragment.LazyLoadFragment
import com.pelnetro.linksyctc.module.http.BaseNewObserver
import com.pelnetro.linksyctc.module.http.HttpNewHelper
import com.pelnetro.linksyctc.module.http.RxSchedulers
import com.pelnetro.linksyctc.mvp.contract.PlateContract
import com.pelnetro.linksyctc.mvp.presenter.PlatePresenter
import com.pelnetro.linksyctc.mvp.ui.activity.ActivitiesActivity
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.AddCarPlateActivity
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.AuthenticationCarActivity
import com.pelnetro.linksyctc.mvp.ui.activity.message.SystemMessageActivity
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyListNewActivity
import com.pelnetro.linksyctc.mvp.ui.activity.movecar.HomeMoveCarActivity
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity
import com.pelnetro.linksyctc.mvp.ui.dialog.AuthDialog
import com.pelnetro.linksyctc.utils.AppUtils
import com.pelnetro.linksyctc.utils.CarStatusUtils
import com.pelnetro.linksyctc.utils.NetworkUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.ToastUtils
import com.pelnetro.linksyctc.utils.UserUtils
import com.pelnetro.linksyctc.widget.banner.BannerCarView
import com.pelnetro.linksyctc.widget.banner.holder.BannerHolder
import com.pelnetro.linksyctc.widget.recycleview.RecyclerItemClickListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_service.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Is its own item-click listener for the promotion adapter (see onItemClick at the end) and the
 * view side of PlateContract for the presenter.
 */
class ServiceFragment : LazyLoadFragment(), com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, PlateContract.View {
    private val headModules = ArrayList<MainHeadModule>()
    private lateinit var headModuleAdapter: HomeServiceHeadAdapter
    private lateinit var activitiesAdapter: ActivityListAdapter
    private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener
    private var presenter: PlatePresenter? = null
    private var userId: String = ""
    private var plateList: ArrayList<PlateNewInfo>? = null
    private var poiSearch: PoiSearch? = null
    private var activityRecyclerView: RecyclerView? = null
    /**
     * Stays false until the first broadcast arrives, so only that first one skips the network
     * check.
     */
    private var needRefresh = false
    private var hotActivityLayout: RelativeLayout? = null

    /**
     *  首次收到广播时直接刷新，之后仅在网络可用时刷新
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            if (!needRefresh) {
                needRefresh = true
                // Registered in onLoad, once refreshListener is assigned.
                refreshListener.onRefresh()
            } else if (NetworkUtils.isConnected()) {
                // Posting to the refresh layout's queue runs the refresh and shows the spinner
                // only while that view exists; a null layout makes this a no-op.
                swiRefreshLayout?.post {
                    refreshListener.onRefresh()
                    swiRefreshLayout?.isRefreshing = true
                }
            }
        }
    }

    /**
     *  重新加载车牌信息
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be created before loadCarList, which reaches the presenter through a safe call and
        // would silently send nothing if it were still null.
        presenter = PlatePresenter(this)
        loadCarList()
    }
    /**
     *  加载车牌信息
     */
    private fun loadCarList(){
        userId = UserUtils.getUserId(activity)
        // Without a logged-in user no request is made, so the banner keeps whatever it last
        // showed.
        if (StringUtils.isEmpty(userId)){
            return
        }else {
            presenter?.loadPlates(UserIdEntity(userId))
        }
    }
    /**
     * The tag is handed to the presenter along with the user id; onControlSent supplies the banner
     * index of the plate that was just toggled.
     */
    private fun reloadCarList(tag: Int){
        userId = UserUtils.getUserId(activity)
        if (StringUtils.isEmpty(userId)){
            return
        }else {
            presenter?.loadPlatesWithTag(UserIdEntity(userId),tag)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_service, container, false)
    }
    /**
     * Runs the view setup before building the refresh listener, and builds the listener before
     * registering the receiver, because the receiver calls the lateinit refreshListener directly.
     */
    override fun onLoad() {
        setupHeadModules()
        setupActivityList()
        setupCheckBox()
        setupAddButton()
        refreshListener = SwipeRefreshLayout.OnRefreshListener {
            loadCarList()
            requestAdvertising()
        }
        swiRefreshLayout?.setOnRefreshListener(refreshListener)
        // Unregistered in onDestroyView, guarded by the same lateinit check, so that it is only
        // unregistered when this method ran.
        activity?.registerReceiver(refreshReceiver, IntentFilter("awesome.card.broadcast.action"))
    }

    private fun setupAddButton() {
        btnAction.setOnClickListener {
            AddCarPlateActivity.start(activity)
        }
    }

    /**
     * Reloads the plate banner whenever a car is added or changed elsewhere; delivered on the main
     * thread because the result updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(updateCarSuccessEvent: UpdateCarSuccessEvent) {
        loadCarList()
    }
    override fun onStart() {
        super.onStart()

        // onStart runs every time the fragment becomes visible, so the check stops a second
        // registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun setupCheckBox() {
        // The isPressed check lets only real taps through; programmatic changes made by
        // updateCheckBox or by the reset below return at once and send nothing.
        check_box.setOnCheckedChangeListener { checkBox, isChecked ->
            if (!checkBox.isPressed) {
                return@setOnCheckedChangeListener
            }
            if (plateList!!.size == 0) {
                return@setOnCheckedChangeListener
            }
            // The plate acted on is the one at the banner's current page, so plateList must be in
            // the same order as the banner data.
            var info = plateList?.get(banner.getViewPager().getCurrentItem())
            var control = ControlEntity ()
            control.plateNum = info!!.plateNum
            control.userId = UserUtils.getUserId(context)
            // Only a plate whose certStatus is 3 can be toggled: checked sends alarmStatus 1,
            // unchecked sends 2, and the banner index travels along so the reload can return to
            // this page.
            if(info.certStatus == 3){
                if(isChecked){
                    control.alarmStatus = 1
                }else {
                    control.alarmStatus = 2
                }
                controlCar(control,banner.getViewPager().currentItem)
            }else {
                // For any other certStatus the tap is undone and the user is asked to authenticate
                // the car instead.
                check_box.isChecked = false
                showAuthDialog(info)
            }
        }
    }

    private fun setupActivityList() {
        // Fired before the adapter below exists; the result lands in showAdvertising, which fills
        // the adapter created here.
        requestAdvertising()
        activityRecyclerView = view!!.findViewById(R.id.rv_activity)
        hotActivityLayout = view!!.findViewById(R.id.rl_hot_act)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        activityRecyclerView?.layoutManager = layoutManager
        // Starts empty; showAdvertising replaces its data once the presenter answers.
        activitiesAdapter =
            ActivityListAdapter(activity, ArrayList<AdvertisingInfo>())
        activityRecyclerView!!.adapter = activitiesAdapter
        activitiesAdapter!!.setOnItemClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_more).setOnClickListener {
            startPage(ActivitiesActivity::class.java)
        }
    }

    /**
     * Uses presenter!!, so it may only run after onCreate.
     */
    private fun requestAdvertising(){
        presenter!!.loadAdvertising(UserIdEntity(UserUtils.getUserId(activity)))
    }
    /**
     *  初始化顶部入口
     */
    private fun setupHeadModules() {
        rvMainHead.Recycler()
        rvMainHead?.setLayoutManager(GridLayoutManager(context, 3))
        initHeadData()
        // The adapter shares the headModules list, so initHeadData followed by
        // notifyDataSetChanged is enough to refresh the tiles.
        headModuleAdapter = HomeServiceHeadAdapter(context!!, headModules)
        rvMainHead?.setAdapter(headModuleAdapter)
        rvMainHead?.addOnItemTouchListener(object :
            RecyclerItemClickListener(rvMainHead) {
            override fun onItemClick(view: View, position: Int) {
                onHeadItemClick(view, position)
            }

            override fun onItemLongClick(view: View, position: Int) {
            }
        })
    }

    /**
     * Needs the host to be a BaseActivity for the login checks.
     */
    private fun onHeadItemClick(view: View, position: Int) {
        val activity = activity as BaseActivity
        // A tile whose link contains "http" takes this path before its flagname is looked at; it
        // needs a valid login and gets the user's id appended as a "userId" query parameter.
        if (headModules[position].linkurl.contains("http")) {
            if (!activity.checkLoginValid(false)) {
                return
            }
            var url = Uri.parse(headModules[position].linkurl).buildUpon()
                .appendQueryParameter("userId", UserUtils.getUserId(activity))
                .build()
                .toString()
            StringUtils.openUrl(context, url, false)
            return
        }
        // flagname must be a numeric string or toInt throws; the three tiles from initHeadData
        // have empty links and flags "1", "2" and "3", so each of them lands here, and other
        // numbers do nothing.
        when (headModules[position].flagname.toInt()) {
            1 -> {
                // Launching the mini program needs the WeChat app, checked by its package name;
                // otherwise a toast asks the user to install it.
                if (AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
                    openMiniProgram(activity, "YOUR_MINI_PROGRAM_ID")
                } else {
                    ToastUtils.show(getString(R.string.please_install_wx))
                }
            }
            2-> {
                if (activity.checkLoginValid(false)) {
                    resetPendingState()
                    MonthlyListNewActivity.start(context)
                }
            }
            3-> {
                if (activity.checkLoginValid(false)) {
                    activity.openActivityIfLoggedIn(HomeMoveCarActivity::class.java)
                }
            }
        }
    }

    private fun resetPendingState() {

    }
    /**
     * Builds a WeChat API handle and sends a launch request for the given mini program name,
     * opening it at a fixed page path.
     */
    fun openMiniProgram(activity: Activity?, userName: String?) {
        val wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = "pages/tab2/tab2"
        req.miniprogramType = 0
        wxApi.sendReq(req)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }

    private fun initHeadData(){
        // Clearing first means a second call, as in onActivityResult, leaves three tiles instead
        // of six.
        headModules.clear()
        headModules.add(
            MainHeadModule(
                "立即缴费",
                R.drawable.icon_service_park_pay,
                "",
                "1",
                "",
                0
            )
        )
        headModules.add(
            MainHeadModule(
                "错峰共享",
                R.drawable.icon_service_monthly,
                "",
                "2",
                "",
                0
            )
        )
        headModules.add(
            MainHeadModule(
                "一键挪车",
                R.drawable.icon_service_one_key_move_car,
                "",
                "3",
                "",
                0
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is registered in onLoad right after refreshListener is set, so this check
        // unregisters it only when it was registered.
        if (::refreshListener.isInitialized) activity?.unregisterReceiver(refreshReceiver)
        if (poiSearch != null) {
            poiSearch!!.destroy()
        }
    }

    /**
     *  登录成功刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(loginSuccessEvent: LoginSuccessEvent) {
       loadCarList()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { super.onActivityResult(requestCode,resultCode,data)
        // Only the result pair 3001/3002 is handled; a missing latitude or longitude reads as 0.0,
        // and the chosen city is stored through UserUtils after the tiles are rebuilt.
        if(requestCode == 3001 && resultCode == 3002) {
            val cityName = data!!.getStringExtra("name")
            val lat = data!!.getDoubleExtra("latitude", 0.0)
            val lon = data!!.getDoubleExtra("longitude", 0.0)
            val cityCode = data!!.getStringExtra("code")
            initHeadData()
            headModuleAdapter.notifyDataSetChanged()
            UserUtils.saveCity(activity,CityData(lat,lon,cityCode,cityName))
        }
    }
    /**
     * Fills one banner page for a plate, with three looks: certStatus 3 with alarmStatus 1,
     * certStatus 3 otherwise, and any other certStatus.
     */
    class CarBannerHolder :
        BannerHolder<PlateNewInfo> {
        /**
         * These fields are set by createView and used by bindView, so bindView must follow
         * createView on the same holder or the !! reads fail.
         */
        private var plateNumView: TextView? = null
        private var msgNumView: TextView? = null
        private var stateIcon: ImageView? = null
        private var controlIcon: ImageView? = null
        private var carImage: ImageView? = null
        private var msgLayout: RelativeLayout? = null
        private var myCarView: TextView? = null
        override fun bindView(context: Context?, position: Int, item: PlateNewInfo?) {
            plateNumView!!.setText(CarStatusUtils.formatPlateNum(item!!.plateNum))
            if(item!!.certStatus ==3){
                // Only in this state is the message row shown and its alarm count fetched from the
                // server.
                if(item!!.alarmStatus ==1){
                    carImage!!.setImageResource(R.drawable.control_auth_car_bg)
                    controlIcon!!.visibility = View.VISIBLE
                    msgLayout!!.visibility = View.VISIBLE
                    plateNumView!!.setTextColor(ContextCompat.getColor(context!!, R.color.auth_control))
                    myCarView!!.setTextColor(ContextCompat.getColor(context, R.color.auth_control))
                    requestMsgCount(item!!,context,msgNumView)
                }else {
                    plateNumView!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    myCarView!!.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    controlIcon!!.visibility = View.GONE
                    carImage!!.setImageResource(R.drawable.auth_car_bg)
                    msgLayout!!.visibility = View.GONE
                }
                stateIcon!!.setImageResource(R.drawable.icon_auth_state)
            }else {
                carImage!!.setImageResource(R.drawable.no_auth_car_bg)
                controlIcon!!.visibility = View.GONE
                msgLayout!!.visibility = View.GONE
                stateIcon!!.setImageResource(R.drawable.icon_no_auth_state)
                plateNumView!!.setTextColor(ContextCompat.getColor(context!!, R.color.no_auth_car))
                myCarView!!.setTextColor(ContextCompat.getColor(context, R.color.text_hint))
            }
            // Attached in every state, but the row is hidden unless the alarm state above applied.
            msgLayout!!.setOnClickListener(PlateClickListener(context!!,item!!))
        }
        /**
         * Asks for the first page of 10 alarm records for this plate; only the total from the
         * reply is shown.
         */
        private fun requestMsgCount(item: PlateNewInfo,context: Context,msgNumShow: TextView?){
            var carMessage = PlateNumEntity()
            carMessage.setPlateNum(item.plateNum)
            carMessage.pageNum = 1
            carMessage.pageSize = 10
            carMessage.userId = UserUtils.getUserId(context)
             HttpNewHelper.getRetrofit().create(VehicleApi::class.java).listPlateAlarmRecords(carMessage)
                 .compose(RxSchedulers.io_main()).subscribe(CarMsgCountObserver(msgNumShow))
        }
        class CarMsgCountObserver(private val view: TextView?) : BaseNewObserver<WarnInfo>() {
            override fun onHandleSuccess(warnInfo: WarnInfo) {
                // The count is shown with a leading space, e.g. a total of 7 becomes " 7".
                view!!.setText(" "+warnInfo.total)
            }

            override fun onHandleError(code: Int, message: String) {
                // A failed request shows " 0", so the badge never keeps a stale count.
                view!!.setText(" 0")
            }
        }
        /**
         * Opens the system message screen filtered by this plate, passed as the PLATE_NUM extra.
         */
        class PlateClickListener(private val context: Context, private val info: PlateNewInfo) : View.OnClickListener {
            override fun onClick(view: View){
                var intent = Intent(context, SystemMessageActivity::class.java)
                intent.putExtra("PLATE_NUM",info.plateNum)
                context.startActivity(intent)
            }
        }
        override fun createView(context: Context?, position: Int, item: PlateNewInfo?): View {
            // Inflated without a parent, so the banner decides the page's layout parameters.
            val custom = LayoutInflater.from(context).inflate(R.layout.layout_service_car_view, null)
            plateNumView = custom.findViewById(R.id.tv_platenum)
            msgNumView = custom.findViewById(R.id.tv_msg_num)
            stateIcon = custom.findViewById(R.id.iv_state)
            controlIcon = custom.findViewById(R.id.iv_control)
            carImage  = custom.findViewById(R.id.img_car)
            msgLayout = custom.findViewById(R.id.rl_msg)
            myCarView = custom.findViewById(R.id.tv_mycar)
            return custom
        }

    }
    override fun showAdvertising(carAdvertisingInfo: ArrayList<AdvertisingInfo>){
        // An empty result hides both the list and its "hot activities" header, and a non-empty one
        // shows them again.
        if(carAdvertisingInfo.size ==0){
            activityRecyclerView!!.visibility = View.GONE
            hotActivityLayout!!.visibility = View.GONE
        }else {
            activityRecyclerView!!.visibility = View.VISIBLE
            hotActivityLayout!!.visibility = View.VISIBLE
        }
        activitiesAdapter.setNewData(carAdvertisingInfo)
        activitiesAdapter.loadMoreComplete()
        activitiesAdapter.notifyDataSetChanged()
        // The promotion callbacks are what stop the spinner after a pull-to-refresh, on success
        // and on failure alike.
        swiRefreshLayout.isRefreshing = false
    }

    override fun onAdvertisingLoadFailed() {
        activitiesAdapter.loadMoreFail()
        swiRefreshLayout.isRefreshing = false
    }

    override fun onControlSent(msg: String?,position: Int ){
        ToastUtils.show("修改布控状态成功")
        reloadCarList(position)
    }

    /**
     *  加载所有车牌
     */
    override fun showPlates(plates: List<PlateNewInfo>) {
        // A fresh list is made even when plates is empty, so the checkbox and updateCheckBox see
        // size 0 and do nothing instead of reading an old plate.
        plateList = ArrayList<PlateNewInfo>()
        if (plates.size == 0) {
            // With no plates the add-card view replaces the banner and the alarm control.
            layout_home_card_add_view!!.visibility = View.VISIBLE
            banner.visibility = View.GONE
            rl_banner.visibility = View.GONE
            rl_control.visibility = View.GONE
        }else {
            layout_home_card_add_view!!.visibility = View.GONE
            rl_banner.visibility = View.VISIBLE
            banner.visibility = View.VISIBLE
            rl_control.visibility = View.VISIBLE
            plateList!!.clear()
            plateList!!.addAll( plates)
            banner.setData(plateList!!, CarBannerHolder())
        }
        // While the user swipes, the checkbox is kept in step with the alarm status of whichever
        // plate is the current page.
        banner.getViewPager().addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateCheckBox()
            }
            override fun onPageSelected(position: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) { }
        })
        // Sets the checkbox for the first shown plate without waiting for a swipe.
        updateCheckBox()
    }
    /**
     *  加载所有车牌
     */
    override fun showPlatePage(plates: List<PlateNewInfo>,page :Int) {
        // Same as showPlates, but afterwards the banner is moved to the given page.
        plateList = ArrayList<PlateNewInfo>()
        if (plates.size == 0) {
            layout_home_card_add_view!!.visibility = View.VISIBLE
            banner.visibility = View.GONE
            rl_banner.visibility = View.GONE
            rl_control.visibility = View.GONE
        }else {
            layout_home_card_add_view!!.visibility = View.GONE
            banner.visibility = View.VISIBLE
            rl_control.visibility = View.VISIBLE
            rl_banner.visibility = View.VISIBLE
            plateList!!.clear()
            plateList!!.addAll( plates)
            banner.setData(plateList!!, CarBannerHolder())
        }
        banner.getViewPager().addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateCheckBox()
            }
            override fun onPageSelected(position: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) { }
        })
        updateCheckBox()
        // Puts the user back on the plate they toggled; e.g. after changing the second plate, page
        // is 1 and the banner stays there instead of jumping to the first.
        banner.getViewPager().currentItem = page
    }

    /**
     * Setting isChecked here does not count as a tap, so the checkbox listener ignores it and no
     * request is sent.
     */
    private fun updateCheckBox(){
        if (plateList!!.size == 0) {
            return
        }
        var info = plateList?.get(banner.getViewPager().getCurrentItem())
        // Checked means alarmStatus 1; any other value shows as unchecked.
        check_box!!.isChecked = info!!.alarmStatus==1
    }

    private fun controlCar(controlEntity: ControlEntity ,item: Int){
        // The index goes along with the request and comes back in onControlSent.
        presenter!!.sendControl(controlEntity ,item)
    }

    private fun showAuthDialog(info: PlateNewInfo){
        val dialog = AuthDialog(requireContext())
        dialog.setTitle("提示")
        dialog.setContent("您的车辆还未认证，请先认证")
        dialog.setActionButton("去认证",  object :
            AuthDialog.AuthDialogListener {
            // Starts car authentication for the plate that was tapped and closes the dialog.
            override fun onConfirmClick() {
                AuthenticationCarActivity.start(activity,info)
                dialog.cancel()
            }
        })
        dialog.show()
    }
    companion object {
        /**
         * Gives the fragment an empty arguments bundle; nothing is read from it in this class.
         */
        fun newInstance(): ServiceFragment {
            val args = Bundle()
            val fragment = ServiceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
       // The item may be null, so only a present item opens its jump URL in the promotion web
       // view.
       var info = adapter!!.getItem(position) as AdvertisingInfo?
        if(info !=  null){
            WebViewPromotionActivity.start(activity,info.activityJumpUrl)
        }
    }

}
