/*
 * Base screen for the MVP activities: onCreate sets the subclass layout, binds its views with
 * ButterKnife and then calls initPage, so subclasses can use bound fields inside initPage. It also
 * implements showLoading and hideLoading with one LoadingDialog that is created lazily.
 */
package com.pelnetro.linksyctc.mvp.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnetro.linksyctc.activity.BaseActivity;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.ui.dialog.LoadingDialog;

public abstract  class BaseMvpActivity extends BaseActivity implements MonthlyPayView {
    private Unbinder unbinder;
    private LoadingDialog mvpLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up views in the content just set.
        unbinder= ButterKnife.bind(this);
        //初始化页面
        initPage();
    }

    protected abstract void initPage();

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (mvpLoadingDialog != null)
            mvpLoadingDialog.dismiss();
    }



    @Override
    public void showLoading() {
        // The dialog is made on first use and reused by later calls.
        if (mvpLoadingDialog == null) {
            mvpLoadingDialog = new LoadingDialog(this);
        }
        mvpLoadingDialog.show();

    }

    @Override
    public void hideLoading() {
        if (mvpLoadingDialog != null) {
            mvpLoadingDialog.cancel();
        }
    }
}
