package com.pelnetro.linksyctc.mvp.contract;

public interface TipContract {

    /**
     * The tip text and a failed update are reported through separate calls.
     */
    interface View {
        void showTip(String tip);

        void onUserInfoUpdateFailed();
    }
}
