/*
 * Shows a user's plate cards as pages of a ViewPager sized from its width. setAppImgConfig starts
 * a refresh: it keeps the image and skin config, fills the shared pages list with a network-error,
 * login or cached-plate page, then passes itself to PlateListLoader.load. setPlates and
 * showAddPlateCard put real plate cards or an add-plate card in their place. Each change of pages
 * goes through refreshPager and then calls the loaded listener. Alarm switch changes are sent with
 * updatePlateAlarm, and needPlateRequest, allAuthorized and needShowAd carry state between these
 * calls.
 */
package com.pelnetro.linksyctc.widget.awesomecardview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.api.VehicleApi
import com.pelnetro.linksyctc.entity.appconfig.AppImgConfigInfo
import com.pelnetro.linksyctc.entity.control.ControlEntity
import com.pelnetro.linksyctc.entity.park.PlateNewInfo
import com.pelnetro.linksyctc.entity.park.PlateNumEntity
import com.pelnetro.linksyctc.entity.park.WarnInfo
import com.pelnetro.linksyctc.module.http.BaseNewObserver
import com.pelnetro.linksyctc.module.http.HttpNewHelper
import com.pelnetro.linksyctc.module.http.RxSchedulers
import com.pelnetro.linksyctc.module.plate.PlateListLoader
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.AuthenticationCarActivity
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.CheckingActivity
import com.pelnetro.linksyctc.mvp.ui.activity.carmanage.ManageCarNewActivity
import com.pelnetro.linksyctc.mvp.ui.activity.message.SystemMessageActivity
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthlyListNewActivity
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity
import com.pelnetro.linksyctc.mvp.ui.dialog.ConfirmDialog
import com.pelnetro.linksyctc.mvp.ui.dialog.ImageAdDialog
import com.pelnetro.linksyctc.utils.ACache
import com.pelnetro.linksyctc.utils.ConnectUtils
import com.pelnetro.linksyctc.utils.LogUtils
import com.pelnetro.linksyctc.utils.MainHandler
import com.pelnetro.linksyctc.utils.PrefUtils
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.image.ImageLoaders
import com.pelnetro.linksyctc.widget.SwitchButton
import org.jetbrains.anko.dip

class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Card pages in pager order. The adapter reads this same list, so it is cleared and refilled
     * in place, and refreshPager must follow every change to it.
     */
    private val pages = arrayListOf<View>()
    private val pagerAdapter: CardPagerAdapter
    /**
     * Holds the last plate list under "plat_key". setPlates writes it, and setAppImgConfig reads
     * it to show placeholder cards before the loader answers.
     */
    private val cache: ACache = ACache[context]
    private var cardClickListener: OnCardClickListener? = null
    private var cardLoadedListener: OnCardLoadedListener? = null
    private val cardMargin: Int = context.dip(15)
    private var appImgConfig: AppImgConfigInfo? = null
    /**
     * True while the cached plate list may be shown as placeholder cards. It is cleared once
     * setPlates gets at least one plate, and set again by the login and add-plate pages.
     */
    private var needPlateRequest = false
    /**
     * True when every plate from the last setPlates has certStatus 2 or 3, or when there were no
     * plates. While it is false, the start-ad path shows the verification prompt.
     */
    private var allAuthorized = false
    /**
     * Set only in init and cleared by showStartAd, so the start ad is offered at most once per
     * CardView.
     */
    private var needShowAd = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val measureMode = View.MeasureSpec.getMode(widthMeasureSpec)
        // For example, a width of 1000 px gives 1000*4/5+20 = 820 px of height; the width spec's
        // mode is reused for the height spec.
        val height = width * 4 / 5 + 20
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, measureMode))
    }

    init {
        needPlateRequest = true
        needShowAd = true
        // Lets neighbouring cards draw outside this view's bounds, and keeps two pages attached on
        // each side of the current one.
        clipChildren = false
        offscreenPageLimit = 2
        pagerAdapter = CardPagerAdapter(pages, context)
        adapter = pagerAdapter
    }


    /**
     * Builds a placeholder card from cached data. Only when the getOpenLicense flag is on and
     * certStatus is 2 does the label get the review styling and open CheckingActivity on tap;
     * every other case gets the verified styling and no click.
     */
    private fun createPlateView(plate: PlateNewInfo): View {
        val homeView = LayoutInflater.from(context).inflate(R.layout.layout_home_load_view, null)
        val tvPlateNum = homeView.findViewById<TextView>(R.id.tv_platenum)
        tvPlateNum.text = plate.plateNum
        val isCheckingCar = PrefUtils.getOpenLicense(context)
        if (isCheckingCar && plate.certStatus == 2) { //待审核
            homeView.findViewById<TextView>(R.id.un_register).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            homeView.findViewById<TextView>(R.id.un_register).setBackgroundResource(R.drawable.text_bg_under_review)
            val statusLabel = homeView.findViewById<TextView>(R.id.un_register)
            statusLabel.text = "审核中"
            homeView.findViewById<TextView>(R.id.un_register).setOnClickListener {
                CheckingActivity.start(context)
            }
        } else {
            homeView.findViewById<TextView>(R.id.un_register).setTextColor(ContextCompat.getColor(context, R.color.green_70))
            homeView.findViewById<TextView>(R.id.un_register).setBackgroundResource(R.drawable.text_bg_verified)
            val statusLabel = homeView.findViewById<TextView>(R.id.un_register)
            statusLabel.text = "已认证"
        }
        homeView.findViewById<TextView>(R.id.tv_platenum).isEnabled = false
        return wrapInLayout(homeView)
    }

    private fun createNetErrorView(): View {
        val errorView = LayoutInflater.from(context).inflate(R.layout.layout_home_net_error, null)
        return wrapInLayout(errorView)
    }

    /**
     * The button's click is wired only if setOnCardClickListener was called before this page was
     * built, so the listener must be set before setAppImgConfig runs.
     */
    private fun createNoLoginView(): View {
        val noPlateNumView = LayoutInflater.from(context).inflate(R.layout.layout_home_card_no_login_new, null)
        val ivImg = noPlateNumView.findViewById<ImageView>(R.id.ivImg)
        // Uses the configured noLogin image, with home_card_no_login as the placeholder.
        ImageLoaders.loadWithPlaceholder(context, ivImg, appImgConfig?.appImgInfo?.noLogin, R.drawable.home_card_no_login)
        if (cardClickListener != null) {
            noPlateNumView.findViewById<Button>(R.id.btnAction).setOnClickListener {
                cardClickListener!!.onCardAction(CardAction.LOGIN)
            }
        }
        // Color.parseColor throws on a missing or malformed bgColor; the empty catch then leaves
        // the button's default background.
        try {
            val skinColor = Color.parseColor(appImgConfig?.appSkinInfo?.bgColor)
            noPlateNumView.findViewById<Button>(R.id.btnAction).background.setColorFilter(skinColor, PorterDuff.Mode.SRC)
        } catch (e: Exception) {
        }
        return wrapInLayout(noPlateNumView)
    }

    private fun createAddPlateView(): View {
        val addCardView = LayoutInflater.from(context).inflate(R.layout.layout_home_card_add_view, null)
        if (cardClickListener != null) {
            addCardView.findViewById<Button>(R.id.btnAction).setOnClickListener {
                cardClickListener!!.onCardAction(CardAction.ADD_PLATE)
            }
        }
        // Building the first add-plate or unauthorized card triggers the start ad; showStartAd
        // clears needShowAd so later builds skip it.
        if (needShowAd) {
            showStartAd(appImgConfig?.startAdInfo)
        }
        return wrapInLayout(addCardView)
    }


    /**
     * Card for a plate whose certStatus is neither 2 nor 3. Its state icon opens verification for
     * status 1 or 4 and CheckingActivity for 2, and does nothing for any other status. The alarm
     * switch is driven by AlarmSwitchListener.
     */
    private fun createUnauthorizedView(plateNewInfo: PlateNewInfo, plateList: ArrayList<PlateNewInfo>, position: Int): View {
        val unauthorizedView = LayoutInflater.from(context).inflate(R.layout.layout_home_attestation_view, null)
        val switchAlarmStatus = unauthorizedView.findViewById<SwitchButton>(R.id.switch_alarmStatus)
        val stateImg = unauthorizedView.findViewById<ImageView>(R.id.tv_state)
        val tvPlateNum = unauthorizedView.findViewById<TextView>(R.id.tv_platenum)
        val mycar = unauthorizedView.findViewById<TextView>(R.id.tv_mycar)
        tvPlateNum.text = plateNewInfo.plateNum
        if (plateNewInfo.certStatus != 3) {
            stateImg.setImageResource(R.drawable.icon_no_auth_state)
        } else {
            stateImg.setImageResource(R.drawable.icon_auth_state)
        }
        switchAlarmStatus.isChecked = plateNewInfo.alarmStatus == 1
        switchAlarmStatus.setOnCheckedChangeListener(AlarmSwitchListener(this, plateNewInfo, unauthorizedView, tvPlateNum, mycar, switchAlarmStatus))
        switchAlarmStatus.isChecked = plateNewInfo.alarmStatus == 1
        stateImg.setOnClickListener {
            when (plateNewInfo.certStatus) {
                1 -> {
                    openAuthentication(plateNewInfo)
                }
                2 -> { //待审核
                    CheckingActivity.start(context)
                }
                4 -> {
                    openAuthentication(plateNewInfo)
                }
                else -> {
                }
            }
        }
        if (needShowAd) {
            showStartAd(appImgConfig?.startAdInfo)
        }
        return wrapInLayout(unauthorizedView)
    }

    private fun openAuthentication(plateNewInfo: PlateNewInfo) {
        AuthenticationCarActivity.start(context, plateNewInfo)
    }


    /**
     * Card for a plate with certStatus 2 or 3. Control styling and the warning row appear only
     * when the getOpenLicense flag is on, certStatus is 3 and alarmStatus is 1. When the flag is
     * off or the status is 2, the message row is hidden and the state icon opens CheckingActivity.
     */
    private fun createAuthorizedView(plateNewInfo: PlateNewInfo, plateList: ArrayList<PlateNewInfo>, position: Int): View {
        val authorizedView = LayoutInflater.from(context).inflate(R.layout.layout_home_view, null)
        val mycar = authorizedView.findViewById<TextView>(R.id.tv_mycar)
        val tvPlateNum = authorizedView.findViewById<TextView>(R.id.tv_platenum)
        tvPlateNum.text = plateNewInfo.plateNum
        val isCheckingCar = PrefUtils.getOpenLicense(context)
        if (isCheckingCar && plateNewInfo.certStatus == 3) {
            if (plateNewInfo.alarmStatus == 1) {
                authorizedView.findViewById<ImageView>(R.id.img_car).setImageResource(R.drawable.control_auth_car_bg)
                val controlCar = authorizedView.findViewById<ImageView>(R.id.iv_control)
                controlCar.visibility = View.VISIBLE
                tvPlateNum.setTextColor(ContextCompat.getColor(context, R.color.auth_control))
                mycar.setTextColor(ContextCompat.getColor(context, R.color.auth_control))

                val rl_msg = authorizedView.findViewById<RelativeLayout>(R.id.rl_msg)
                rl_msg.visibility = View.VISIBLE
                // Fetches the warning count; the reply can hide rl_msg again when the total is 0
                // or the request fails.
                loadWarnInfo(plateNewInfo, authorizedView)
            } else {
                val rl_msg = authorizedView.findViewById<RelativeLayout>(R.id.rl_msg)
                rl_msg.visibility = View.GONE
                tvPlateNum.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                mycar.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                val controlCar = authorizedView.findViewById<ImageView>(R.id.iv_control)
                controlCar.visibility = View.GONE
                authorizedView.findViewById<ImageView>(R.id.img_car).setImageResource(R.drawable.auth_car_bg)
            }
              authorizedView.findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.icon_auth_state)
        }else{
            val rl_msg = authorizedView.findViewById<RelativeLayout>(R.id.rl_msg)
            rl_msg.visibility = View.GONE
            authorizedView.findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.icon_no_auth_state)
            authorizedView.findViewById<ImageView>(R.id.iv_state).setOnClickListener {
                CheckingActivity.start(context)
            }
        }
        // While rl_msg is visible, tapping it opens SystemMessageActivity with the plate number
        // under PLATE_NUM.
        authorizedView.findViewById<RelativeLayout>(R.id.rl_msg).setOnClickListener {
            val desIntent = Intent(context, SystemMessageActivity::class.java)
            desIntent.putExtra("PLATE_NUM", plateNewInfo.plateNum)
            context.startActivity(desIntent)
        }
        authorizedView.findViewById<TextView>(R.id.tv_platenum).isEnabled = false
        val switchAlarmStatus = authorizedView.findViewById<SwitchButton>(R.id.switch_alarmStatus)
        switchAlarmStatus.isChecked = plateNewInfo.alarmStatus == 1

        // lateinit lets the lambda pass itself to sendAlarmStatus, which re-attaches it after
        // putting the switch back on an error.
        lateinit var alarmListener: CompoundButton.OnCheckedChangeListener
        alarmListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            val entity = ControlEntity()
            entity.plateNum = plateNewInfo.plateNum
            entity.userId = PrefUtils.getUserId(context)
            if (plateNewInfo.certStatus == 3) {
                if (isChecked) {
                    entity.alarmStatus = 1
                } else {
                    entity.alarmStatus = 2
                }
                sendAlarmStatus(entity, authorizedView, tvPlateNum, mycar, switchAlarmStatus, alarmListener)
            } else {
                switchAlarmStatus.isChecked = false
                showAuthRequiredDialog()
            }
        }
        switchAlarmStatus.setOnCheckedChangeListener(alarmListener)
        return wrapInLayout(authorizedView)
    }

    /**
     * The card is restyled only after the server accepts the change. An error leaves the styling
     * as it was, shows the error and puts the switch back.
     */
    private fun sendAlarmStatus(entity: ControlEntity, authorizedView: View?, tvPlateNum: TextView, mycar: TextView,
                                switchAlarmStatus: SwitchButton, listener: CompoundButton.OnCheckedChangeListener) {
        val request = HttpNewHelper.getRetrofit().create(VehicleApi::class.java)
        request.updatePlateAlarm(entity)
                .compose(RxSchedulers.io_main())
                .subscribe(object : BaseNewObserver<String>() {
                    override fun onHandleError(code: Int, message: String) {
                        super.onHandleError(code, message)
                        // Without the listener, so putting it back sends no second update.
                        switchAlarmStatus.setOnCheckedChangeListener(null)
                        // entity.alarmStatus is 1 only for a switch-on, so a failed switch-on goes
                        // back to off and a failed switch-off goes back to on.
                        switchAlarmStatus.isChecked = entity.alarmStatus != 1
                        switchAlarmStatus.setOnCheckedChangeListener(listener)
                    }

                    override fun onHandleSuccess(result: String) {
                        // Switching on changes the car image, the icon and the text colors, but
                        // leaves rl_msg and the warning count as they were; those are set only
                        // when the card is built.
                        if (entity.alarmStatus == 1) {
                            authorizedView!!.findViewById<ImageView>(R.id.img_car).setImageResource(R.drawable.control_auth_car_bg)
                            val controlCar = authorizedView.findViewById<ImageView>(R.id.iv_control)
                            controlCar.visibility = View.VISIBLE
                            tvPlateNum.setTextColor(ContextCompat.getColor(context, R.color.auth_control))
                            mycar.setTextColor(ContextCompat.getColor(context, R.color.auth_control))

                        } else {
                            val rl_msg = authorizedView!!.findViewById<RelativeLayout>(R.id.rl_msg)
                            rl_msg.visibility = View.GONE
                            tvPlateNum.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            mycar.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            val controlCar = authorizedView.findViewById<ImageView>(R.id.iv_control)
                            controlCar.visibility = View.GONE
                            authorizedView.findViewById<ImageView>(R.id.img_car).setImageResource(R.drawable.auth_car_bg)

                        }
                        MainHandler.showToast("修改布控状态成功")
                    }
                })

    }


    /**
     * Asks listPlateAlarmRecords for this plate and user, and shows rl_msg only when the total is
     * above zero; for example, a total of 3 sets the text to " 3". A zero total or an error hides
     * the row.
     */
    private fun loadWarnInfo(plate: PlateNewInfo, authorizedView: View?) {
        val entity = PlateNumEntity()
        entity.plateNum = plate.plateNum
        entity.userId = PrefUtils.getUserId(context)
        val request = HttpNewHelper.getRetrofit().create(VehicleApi::class.java)
        request.listPlateAlarmRecords(entity)
                .compose(RxSchedulers.io_main())
                .subscribe(object : BaseNewObserver<WarnInfo>() {
                    override fun onHandleError(code: Int, message: String) {
                        val rl_msg = authorizedView!!.findViewById<RelativeLayout>(R.id.rl_msg)
                        rl_msg.visibility = View.GONE
                    }

                    override fun onHandleSuccess(info: WarnInfo) {
                        if (info.total > 0) {
                            val rl_msg = authorizedView!!.findViewById<RelativeLayout>(R.id.rl_msg)
                            rl_msg.visibility = View.VISIBLE
                            val tv_msg_num = authorizedView.findViewById<TextView>(R.id.tv_msg_num)
                            tv_msg_num.text = " ${info.total}"
                        } else {
                            val rl_msg = authorizedView!!.findViewById<RelativeLayout>(R.id.rl_msg)
                            rl_msg.visibility = View.GONE
                        }
                    }

                })

    }

    /**
     * Loads the configured parkRecordBg into the page's back_img, using an empty string when the
     * config has none and cardview_into_view as the placeholder. It then puts the page in a new
     * RelativeLayout, so each page built by this class gets its own parent.
     */
    private fun wrapInLayout(view: View): ViewGroup {
        val cardView = RelativeLayout(context)
       val cardView_back = view.findViewById<ImageView>(R.id.back_img)
        ImageLoaders.loadWithPlaceholder(context, cardView_back, appImgConfig?.appImgInfo?.parkRecordBg
                ?: "", R.drawable.cardview_into_view)
        cardView.addView(view)
        return cardView
    }

    /**
     * Combined with getItemPosition returning POSITION_NONE, this makes the pager drop and re-add
     * every page from the refilled list. Assigning layoutParams back requests a new layout.
     */
    private fun refreshPager() {
        pagerAdapter.notifyDataSetChanged()
        layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    }

    fun setAppImgConfig(appImgConfig: AppImgConfigInfo?) {
        this.appImgConfig = appImgConfig
        // Without a network, only the error page is shown, and neither the cache nor the loader is
        // used.
        if (!ConnectUtils.isNetworkAvailable()) {
            LogUtils.d("Network Error !")
            pages.clear()
            pages.add(createNetErrorView())
            refreshPager()
            if (cardLoadedListener != null) {
                cardLoadedListener!!.onCardLoaded()
            }
            return
        }
        // An empty user id replaces all pages with the login page and sets needPlateRequest, so
        // cached plates are shown again on a later call.
        if (StringUtils.isEmpty(PrefUtils.getUserId(context))) {
            pages.clear()
            pages.add(createNoLoginView())
            needPlateRequest = true
            refreshPager()
            cardLoadedListener?.onCardLoaded()
            return
        } else {
            val plateList = cache.getAsObject("plat_key")
            // Cached plates are shown only while needPlateRequest is set and the list is not
            // empty; otherwise the current pages stay until the loader answers.
            if (plateList != null && needPlateRequest) {
                val list = plateList as ArrayList<PlateNewInfo>
                if (list.size > 0) {
                    pages.clear()
                    list.forEach {
                        pages.add(createPlateView(it))
                    }
                    refreshPager()
                    cardLoadedListener?.onCardLoaded()
                }
            }
        }
        // Reached for every call with a user id, whether or not the cache was shown.
        PlateListLoader.load(context, this)
    }


    /**
     * Takes the loaded plate list, which must not be null because of the !! below. It stores the
     * plate numbers joined by commas (plates A and B give "A,B") and the list itself under
     * "plat_key". It then builds one card per plate, or the add-plate card for an empty list.
     */
    fun setPlates(list: ArrayList<PlateNewInfo>?) {
        val userId = PrefUtils.getUserId(context)
        val plateNumbers = list!!.map { it.plateNum }
        PrefUtils.setPlateNums(context, plateNumbers.joinToString(","))
        cache.put("plat_key", list)
        if (plateNumbers.isNotEmpty()) {
            needPlateRequest = false
            // Stops at the first plate whose status is not 2 or 3. For example, statuses 3, 1, 2
            // give true, then false and a break, so allAuthorized ends false.
            for (info in list) {
                if (info.certStatus == 3 || info.certStatus == 2) {
                    allAuthorized = true
                } else {
                    allAuthorized = false
                    break
                }
            }
            pages.clear()
            list.forEach { plate ->
                // 车牌认证相关
                // last index in the list whose id matches this plate
                var position = 0
                for (i in 0 until list.size) {
                    if (list[i].id.equals(plate.id)) {
                        position = i
                    }
                }
                // Status 2 or 3 gets the authorized layout and any other status the unauthorized
                // one, with pages kept in list order.
                if (plate.certStatus == 3 || plate.certStatus == 2) {
                    pages.add(createAuthorizedView(plate, list, position))
                } else {
                    pages.add(createUnauthorizedView(plate, list, position))
                }

            }
            refreshPager()
            cardLoadedListener?.onCardLoaded()
        } else {
            allAuthorized = true // no plate waits for verification
            showAddPlateCard()
        }
    }


    /**
     * Replaces all pages with the add-plate card, which may trigger the start ad. It sets
     * needPlateRequest so cached plates are shown on the next setAppImgConfig.
     */
    fun showAddPlateCard() {
        pages.clear()
        pages.add(createAddPlateView())
        needPlateRequest = true
        refreshPager()
        cardLoadedListener?.onCardLoaded()
    }

    fun setOnCardClickListener(listener: OnCardClickListener) {
        this.cardClickListener = listener
    }

    fun setOnCardLoadedListener(listener: OnCardLoadedListener) {
        this.cardLoadedListener = listener
    }

    /**
     * With no ad config or no image URL, no ad is shown. The verification prompt appears here, or
     * when the ad is cancelled, only while allAuthorized is clear (a plate is not verified).
     */
    private fun showStartAd(startAd: AppImgConfigInfo.StartAdInfoBean?) {
        if (startAd == null) {
            if (!allAuthorized) {
                showAuthRequiredDialog()
            }
            needShowAd = false
            return
        }
        if (StringUtils.isEmpty(startAd.imgUrl)) {
            if (!allAuthorized) {
                showAuthRequiredDialog()
            }
            needShowAd = false
            return
        }
        val dialog = ImageAdDialog(context)
        dialog.setImageUrl(startAd.imgUrl)
        // A link starting with "http" opens in WebViewPromotionActivity, and the exact path
        // "/qingting/offpeakmonth" opens MonthlyListNewActivity. Any other link, or no link, does
        // nothing on tap.
        dialog.setOnImageClickListener(View.OnClickListener {
            if (StringUtils.isNotEmpty(startAd.linkUrl) && startAd.linkUrl!!.startsWith("http")) {
                WebViewPromotionActivity.start(context, startAd.linkUrl)
                return@OnClickListener
            }
            if ("/qingting/offpeakmonth" == startAd.linkUrl) {
                MonthlyListNewActivity.start(context)
            }
        })
        dialog.setOnCancelListener(DialogInterface.OnCancelListener {
            if (!allAuthorized) {
                showAuthRequiredDialog()
            }
        })
        // Cleared before show, so a show that throws still uses up the one ad.
        needShowAd = false
        try {
            dialog.show()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Confirming opens ManageCarNewActivity and closes the dialog. AlarmSwitchListener also calls
     * this when a plate's certStatus is not 3.
     */
    internal fun showAuthRequiredDialog() {
        val dialog = ConfirmDialog(context)
        dialog.setTitle("提示")
        dialog.setMessage("您的车辆还未认证，请先认证")
        dialog.setConfirmButton("去认证", object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                ManageCarNewActivity.start(context)
                dialog.cancel()
            }
        })
        dialog.show()
    }

    /**
     * Reads the CardView's pages list directly, so its count and items follow each clear and
     * refill. A page's view is its own key in isViewFromObject.
     */
    private class CardPagerAdapter(private val views: ArrayList<View>, private val context: Context) : PagerAdapter() {

        private var cachedCount = 0

        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun notifyDataSetChanged() {
            cachedCount = getCount()
            super.notifyDataSetChanged()
        }

        /**
         * Returning POSITION_NONE for every item makes notifyDataSetChanged recreate all pages
         * instead of keeping old views at their positions.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }


}
