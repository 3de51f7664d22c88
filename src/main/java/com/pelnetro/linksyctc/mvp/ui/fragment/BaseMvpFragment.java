/*
 * Inflates a subclass layout, binds ButterKnife fields to it, then calls initViews, and backs the
 * loading view with one lazily created LoadingDialog.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnetro.linksyctc.fragment.BaseFragment;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.ui.dialog.LoadingDialog;

/**
 * Fragment基类
 *
 */
public abstract class BaseMvpFragment extends BaseFragment implements MonthlyPayView {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews so the annotated fields are set when subclasses use them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the fragment's view.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Created once and reused; hideLoading does nothing before the first showLoading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
