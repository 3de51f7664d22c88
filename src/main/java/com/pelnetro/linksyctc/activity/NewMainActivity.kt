/*
 * Main screen with three fragment pages in a ViewPager. Two controls follow the current page: the
 * custom fading indicators and bottomNavigation. Tab clicks, swipes and bottom navigation
 * selections all move the pager, and the pager's callbacks update both controls. At start-up the
 * screen also fetches the hotline number, asks once for storage access and checks for updates.
 * While registered with EventBus (from onStart to onDestroy), it reacts to token expiry, logout
 * and login success.
 */
package com.pelnetro.linksyctc.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.api.AppVersionApi
import com.pelnetro.linksyctc.entity.other.IntentDataEvent
import com.pelnetro.linksyctc.entity.other.LoginSuccessEvent
import com.pelnetro.linksyctc.entity.other.LogoutEvent
import com.pelnetro.linksyctc.entity.other.TokenEvent
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver
import com.pelnetro.linksyctc.module.http.HttpNewHelper
import com.pelnetro.linksyctc.module.http.RxSchedulers
import com.pelnetro.linksyctc.module.login.view.LoginActivity
import com.pelnetro.linksyctc.module.update.UpdateChecker
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity
import com.pelnetro.linksyctc.mvp.ui.dialog.ConfirmDialog
import com.pelnetro.linksyctc.mvp.ui.fragment.HomeMapFragment
import com.pelnetro.linksyctc.mvp.ui.fragment.MeFragment
import com.pelnetro.linksyctc.mvp.ui.fragment.ServiceFragment
import com.pelnetro.linksyctc.utils.StringUtils
import com.pelnetro.linksyctc.utils.ToastUtils
import com.pelnetro.linksyctc.utils.UserUtils
import com.pelnetro.linksyctc.widget.ChangeColorIconWithText
import kotlinx.android.synthetic.main.activity_new_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description：主界面
 */
class NewMainActivity : BaseMvpActivity(), ViewPager.OnPageChangeListener {
    /**
     * The list order is the page index the adapter uses: 0 home map, 1 service, 2 me.
     */
    private lateinit var mFragments: ArrayList<Fragment>
    /**
     * Holds four indicators for three pages. Index 3 is hidden, and scrolling never reaches it,
     * because a positive offset only happens between pages 0–1 and 1–2.
     */
    private lateinit var mTabsIndicator: ArrayList<ChangeColorIconWithText>

    companion object Launcher {
        // Lets Java callers write NewMainActivity.start(context) without naming the Launcher
        // companion.
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NewMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_new_main

    /**
     * initIndicators must run before initPager, because initPager registers this activity as the
     * page listener and those callbacks index mTabsIndicator, which is lateinit.
     */
    override fun initPage() {
        setTranslucentStatusBar()
        initIndicators()
        initPager()
        fetchAppConfig()
        requestStoragePermission()
        UpdateChecker.check(this, false) // 自动检查版本更新
    }

    /**
     * 请求文件读写授权
     */
    private fun requestStoragePermission() {
        // The stored flag has three states: empty means never asked, "0" means read access was
        // granted, and "1" means it was denied. The request is shown only while the flag is empty.
        if (StringUtils.isEmpty(UserUtils.getStoragePermissionFlag(this))) {
            // requestEach emits one result per permission, but only the READ result writes the
            // flag, so the WRITE outcome is never recorded.
            getRxPermissions()
                    .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { permission ->
                        if (permission.granted) {
                            // 同意授权
                            if (permission.name == Manifest.permission.READ_EXTERNAL_STORAGE) {
                                UserUtils.setStoragePermissionFlag(this, "0")
                            }
                        } else {
                            // 拒绝授权
                            if (permission.name == Manifest.permission.READ_EXTERNAL_STORAGE) {
                                UserUtils.setStoragePermissionFlag(this, "1")
                            }
                        }
                    }
        } else {
            // 用户已经拒绝授权 不再弹框
            if (UserUtils.getStoragePermissionFlag(this).equals("1")) {
                // This toast appears on every start while the flag is "1". With "0", nothing
                // happens.
                ToastUtils.show(ToastUtils.getString(R.string.app_permissons_not_grant_read_write))
            }
        }
    }

    /**
     * 获取一般配置信息
     */
    private fun fetchAppConfig() {
        // Fetches the hotline number and stores it through UserUtils on success. The error
        // override only delegates to its superclass.
        val commonApi = HttpNewHelper.getRetrofit().create(AppVersionApi::class.java)
        commonApi.hotlinePhone
                .compose(RxSchedulers.io_main())
                .subscribe(object : BaseNoErrorObserver<String>() {
                    override fun onHandleSuccess(t: String) {
                        UserUtils.setHotlinePhone(this@NewMainActivity, t)
                    }

                    override fun onHandleError(code: Int, message: String) {
                        super.onHandleError(code, message)
                    }
                })
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen returns to the foreground, but unregistering happens
        // only in onDestroy. The check prevents a second register call, which EventBus rejects.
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
     * Being sticky, a TokenEvent posted before this activity registered is still delivered on
     * register. Removing it stops the same expiry from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTokenExpired(event: TokenEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        //让token过期,就要重新登入
        openActivityClearTask(LoginActivity::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        // The activity finishes right away, so the login screen takes its place, and the result
        // for code 110 is not handled here.
        openActivityForResult(LoginActivity::class.java, 110)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        // After login, the bottom navigation returns to the first item.
        bottomNavigation.setCurrentItem(0)
    }

    private fun initIndicators() {
        // Indicator i stands for page i; the fourth has no page, so it is hidden. The first one
        // starts fully highlighted.
        mTabsIndicator = arrayListOf(indicatorOne,indicatorTwo,indicatorThree,indicatorFour)
        indicatorOne.setOnClickListener { onTabClicked(0) }
        indicatorTwo.setOnClickListener { onTabClicked(1) }
        indicatorThree.setOnClickListener { onTabClicked(2) }
        indicatorFour.setOnClickListener { onTabClicked(3) }
        indicatorFour.visibility = View.GONE
        // Highlights the first indicator to match the pager's initial page 0.
        indicatorOne.setIconAlpha(1.0f)
    }

    private fun initPager() {
        mFragments = arrayListOf(
                HomeMapFragment.newInstance(),
                ServiceFragment.newInstance(),
                MeFragment.newInstance()
        )
        mainViewPager.let {
            it.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                // Returns the prebuilt instances by index, so each page keeps the fragment created
                // in mFragments.
                override fun getItem(i: Int): Fragment = mFragments[i]
                override fun getCount(): Int = mFragments.size
            }
            it.addOnPageChangeListener(this)
        }
        // Returning false leaves the selection unchanged. The service and user items need a stored
        // token. Without one, the user is logged out and the login screen opens with request code
        // 110 instead of switching pages.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.i_park -> {
                    // Changing the pager fires onPageSelected, which sets bottomNavigation to the
                    // same position.
                    mainViewPager.currentItem = 0
                    true
                }
                R.id.i_service -> {
                    if (StringUtils.isEmpty(UserUtils.getToken(this))) {
                        UserUtils.logout(this)
                        openActivityForResult(LoginActivity::class.java, 110)
                        false
                    } else {
                        mainViewPager.currentItem = 1
                        true
                    }
                }
                R.id.i_user -> {
                    if (StringUtils.isEmpty(UserUtils.getToken(this))) {
                        UserUtils.logout(this)
                        openActivityForResult(LoginActivity::class.java, 110)
                        false
                    } else {
                        mainViewPager.currentItem = 2
                        true
                    }
                }
                else -> false
            }
        }

    }

    /**
     * Clears every indicator, then lights only the chosen one. The jump is not smooth-scrolled, so
     * no in-between onPageScrolled fades run.
     */
    private fun onTabClicked(position: Int) {
        mTabsIndicator.forEach { it.setIconAlpha(0.0f) }
        mTabsIndicator[position].setIconAlpha(1.0f)
        mainViewPager.setCurrentItem(position, false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // When a page is settled the offset is 0. Returning early also avoids reading position + 1
        // on the last page.
        if (positionOffset <= 0) return

        val left = mTabsIndicator[position]
        val right = mTabsIndicator[position + 1]

        // Cross-fades the neighbouring indicators. For example, from page 0 toward page 1 at
        // offset 0.25, indicator 0 gets alpha 0.75 and indicator 1 gets 0.25.
        left.setIconAlpha(1 - positionOffset)
        right.setIconAlpha(positionOffset)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // Keeps the bottom navigation in step with swipes and with pager changes made in code.
        bottomNavigation.setCurrentItem(position)
    }

    override fun onBackPressed() {
        // Back on any page other than the first returns to page 0 instead of asking to exit.
        if (mainViewPager.currentItem != 0) {
            onTabClicked(0)
            return
        }
        // Cancel only closes the dialog. Confirm closes it and finishes the activity.
        val dialog = ConfirmDialog(this).also {
            it.setMessage("您确定退出吗？")
            it.setCallback(object : ConfirmDialog.Callback {
                override fun onCancel() {
                    it.dismiss()
                }

                override fun onConfirm() {
                    it.dismiss()
                    finish()
                }
            })
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request code 1 is forwarded, as an IntentDataEvent carrying the
        // possibly null data. Other codes, including 110, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    EventBus.getDefault().post(IntentDataEvent(data))
                }
            }
        }
    }
}
