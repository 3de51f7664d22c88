/*
 * Turns the fragment lifecycle and the user-visible hint into lazy-load and show/hide callbacks
 * for subclasses. It also adds helpers for the loading dialog, login checks and starting pages.
 * onLoad runs only on the second and later calls to lazyLoad: onActivityCreated makes one call and
 * the first visible hint makes another, so loading waits for both. After that, a visible hint or a
 * resume while visible triggers onShow. A hidden hint or a pause while visible triggers onHide,
 * except that the first hidden hint is reported as onFirstHide.
 */
package com.pelnetro.linksyctc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.ui.dialog.LoadingDialog;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

/**
 * 支持懒加载的 {@link BaseFragment}。
 */
public abstract class LazyLoadFragment extends BaseFragment implements MonthlyPayView {

    /** 是否需要跳过 {@link #onResume()} 的第一次回调。 */
    private boolean skipFirstResume = true;

    /** 是否正等待首次调用 {@link #lazyLoad()} */
    private boolean initialLoadPending = true;

    /** 是否正等待首次调用 {@link #onFirstHide()} */
    private boolean firstHidePending = true;

    /** 是否已调用过一次 {@link #lazyLoad()}，之后的调用才会触发 {@link #onLoad()} */
    private boolean dataLoaded;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is swallowed, so only later resumes while the hint is visible report
        // onShow.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }

        if (getUserVisibleHint()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a pause while visible reports onHide, which matches the check in onResume.
        if (getUserVisibleHint()) {
            onHide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint may arrive before or after onActivityCreated. Either way, the two lazyLoad
        // calls come in some order, and onLoad fires on whichever call is second.
        if (isVisibleToUser) {
            if (initialLoadPending) {
                initialLoadPending = false;
                lazyLoad();

            } else {
                onShow();
            }

        } else {
            if (firstHidePending) {
                firstHidePending = false;
                onFirstHide();

            } else {
                onHide();
            }
        }
    }

    /**
     * 第一次调用只做标记，之后每次调用都会触发 {@link #onLoad()}。
     */
    public synchronized void lazyLoad() {
        // This is synchronized so that two concurrent first calls cannot both only set the flag.
        // Because the method is public, any extra call from a subclass also runs onLoad.
        if (dataLoaded) {
            onLoad();

        } else {
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed together with the view, but the object is kept for a later
        // showLoading.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Does nothing if showLoading was never called.
            loadingDialog.cancel();
        }
    }

    /**
     * 验证当前用户的登录状态是否仍有效。
     *
     * @param toastNecessary 是否需要在用户退出登录时 toast 提示。
     * @return 如果当前用户仍处于登录状态，则返回 true; 否则返回 false.
     */
    public boolean checkLoginValid(boolean toastNecessary) {
        // An empty stored user id counts as logged out. In that case the stored user info is
        // cleared and LoginActivity is opened for a result with request code 110.
        if (StringUtils.isEmpty(
                UserUtils
                        .getUserId(getActivity()))) {
            //用户已退出登录
            if (toastNecessary) {
                ToastUtils.showToast("用户已过期，请重新登录");
            }
            UserUtils.clearUserInfo(getActivity());
            startPageForResult(LoginActivity.class, 110);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 当 Fragment 处于登录状态时，开启一个新的页面。
     *
     * @param clazz 要开启的页面 Class.
     */
    public void startPageIfLoggedIn(Class<? extends Activity> clazz) {
        // Passes false, so the user is sent to login without a toast.
        if (checkLoginValid(false)) {
            startActivity(new Intent(getActivity(), clazz));
        }
    }

    /**
     * 开启一个新的页面为该页面请求结果。
     *
     * @param clazz       要开启的页面 Class.
     * @param requestCode 请求码
     */
    public void startPageForResult(Class<? extends Activity> clazz, int requestCode) {
        Intent intent;
        intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike startPageIfLoggedIn, this opens the page without checking the login state.
     */
    public void startPage(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 加载数据的回调方法。
     */
    public void onLoad() {

    }

    /**
     * 当 Fragment 由不可见而可见时调用。
     */
    public void onShow() {

    }

    /**
     * 当 Fragment 首次被设为不可见时调用。
     */
    public void onFirstHide() {

    }

    /**
     * 当 Fragment 由可见变为不可见时调用。
     */
    public void onHide() {

    }
}
