/*
 * Shows the signed-in user's name, avatar, bound plate count, coupon count and real-name status on
 * a profile tab, and sends taps to the matching pages. rootView is captured in onCreateView, and
 * onViewCreated builds the presenter and looks up the name and head views. onLoad then attaches
 * the click handler and fills the header from stored preferences. Each onResume asks the presenter
 * for counts and real-name status, which return through showParkNum and showRealName. EventBus
 * events refresh the header on logout or profile change and reload the counts after a car update;
 * the subscription lasts from onStart to onDestroy.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.activity.ManageAccountActivity
import com.pelnetro.linksyctc.activity.SettingListActivity
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo
import com.pelnetro.linksyctc.entity.other.LogoutEvent
import com.pelnetro.linksyctc.entity.other.UpdateCarSuccessEvent
import com.pelnetro.linksyctc.entity.other.UserInfoUpdateEvent
import com.pelnetro.linksyctc.entity.park.NumInfo
import com.pelnetro.linksyctc.entity.park.UserIdEntity
import com.pelnetro.linksyctc.fragment.LazyLoadFragment
import com.pelnetro.linksyctc.module.login.view.LoginActivity
import com.pelnetro.linksyctc.mvp.contract.RealNameContract
import com.pelnetro.linksyctc.mvp.presenter.UserAccountPresenter
import com.pelnetro.linksyctc.mvp.ui.activity.ParkingCouponActivity
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.ManageCarNewActivity
import com.pelnetro.linksyctc.mvp.ui.activity.identifycenter.IdentityActivity
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthCardActivity
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordNewActivity
import com.pelnetro.linksyctc.utils.SPUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.image.GlideImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MeFragment : LazyLoadFragment(), View.OnClickListener, RealNameContract.View {

    /**
     * Set only in onCreateView; every later findViewById goes through it, so anything reading it
     * must run after inflation.
     */
    private var rootView: View? = null
    private var presenter: UserAccountPresenter? = null

    private var usernameView:TextView? = null
    private var headImage:ImageView? = null
    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads nothing from it.
         */
        fun newInstance(): MeFragment {

            val args = Bundle()
            val fragment = MeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Must run before onLoad or any event handler, because updateUserInfo dereferences
     * usernameView and headImage with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = UserAccountPresenter(this)
        usernameView = rootView!!.findViewById(R.id.tv_username)
        headImage = rootView!!.findViewById(R.id.iv_userhead)

    }

    /**
     * Runs on every onResume, so counts and real-name status are re-fetched each time the tab
     * returns. With no stored user id nothing is requested and the previous values stay on screen.
     */
    private fun requestData() {
        val userId = SPUtils.getUserId(activity)
        if(StringUtils.isEmpty(userId)){
            return
        }
        presenter!!.loadParkNum(UserIdEntity(SPUtils.getUserId(activity)))
        presenter!!.loadRealName(UserIdEntity(SPUtils.getUserId(activity)))
    }

    override fun onParkNumLoadFailed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_me, container, false).apply {
            this@MeFragment.rootView = this
        }
    }

    /**
     * Registers this fragment as the click handler for the eight tappable views, then fills the
     * name and avatar.
     */
    override fun onLoad() {
        super.onLoad()
        rootView!!.findViewById<View>(R.id.iv_right).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.rl_coupon).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.ll_car).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.tv_park_record).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.tv_monthly_package).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.rl_auth).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.tv_system_set).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.iv_userhead).setOnClickListener(this)

        //显示用户信息
        updateUserInfo()

    }

    override fun onResume() {
        super.onResume()


        requestData()
    }

    /**
     * onStart can run many times while onDestroy runs once, and EventBus rejects a second
     * registration of the same subscriber, so the isRegistered check keeps repeat starts from
     * failing.
     */
    override fun onStart() {
        super.onStart()
        //注册订阅者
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

    /**
     * Logout clears the stored user id, so updateUserInfo takes its empty branch and resets the
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: LogoutEvent) {
        updateUserInfo()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: UserInfoUpdateEvent) {
        updateUserInfo()
    }
    /**
     * Reloads only the plate and coupon counts, not the real-name status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: UpdateCarSuccessEvent?) {
        presenter!!.loadParkNum(UserIdEntity(SPUtils.getUserId(activity)))
    }
    /**
     * When a user id exists, stored user info must exist too, or userInfo!! throws. Without one
     * (after logout) the name is cleared and the default head is shown.
     */
    private fun updateUserInfo(){
        if(!StringUtils.isNotEmpty(SPUtils.getUserId(activity))) {
            usernameView!!.text = ""
            headImage!!.setImageResource(R.drawable.home_card_no_login)
            return
        }

        val userInfo = SPUtils.getUserInfo(activity)
        usernameView!!.text = userInfo!!.displayName
        // The head URL comes from the stored user info; home_card_no_login shows while loading and
        // when the load fails.
        GlideImageLoader().loadCircleWithPlaceholder(activity, headImage, SPUtils.getUserInfo(activity).headUrl, R.drawable.home_card_no_login)
    }

    /**
     * Each count is shown as its plain number, e.g. bindPlateNum 2 shows "2".
     */
    override fun showParkNum(info: NumInfo) {
        if (rootView == null) {
            return
        }
        rootView!!.findViewById<TextView>(R.id.manageCar_num).text = "${info.bindPlateNum}"
        rootView!!.findViewById<TextView>(R.id.myPurse_num).text = "${info.couponNum}"
    }

    override fun showRealName(info: UserRealNameInfo) {
        if (rootView == null) {
            return
        }
        // A status of 1 gets the not-verified label; every other value, including 0, gets the
        // verified label.
        if (info.status == 1)
            rootView!!.findViewById<TextView>(R.id.tv_status_auth).text = "未认证"
        else
            rootView!!.findViewById<TextView>(R.id.tv_status_auth).text = "已认证"
    }

    /**
     * v is dereferenced with !!, so this must only be called with a view. Most targets go through
     * startPageIfLoggedIn; the head image and the right icon share the account page.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_coupon -> startPageIfLoggedIn(ParkingCouponActivity::class.java)
            R.id.ll_car -> startPageIfLoggedIn(ManageCarNewActivity::class.java)
            R.id.tv_park_record -> startPageIfLoggedIn(ParkRecordNewActivity::class.java)
            R.id.tv_monthly_package -> startPageIfLoggedIn(MonthCardActivity::class.java)
            R.id.rl_auth -> startPageIfLoggedIn(IdentityActivity::class.java)
            R.id.tv_system_set -> startPageIfLoggedIn(SettingListActivity::class.java)
            // Opens the login screen expecting a result under request code 110.
            R.id.noLoginLayout -> //没有登录
                startPageForResult(LoginActivity::class.java, 110)
            R.id.iv_right,R.id.iv_userhead ->
                startPageIfLoggedIn(ManageAccountActivity::class.java)
            else -> {
            }
        }
    }


}
