package com.pelnetro.linksyctc.mvp.contract2;

public interface SettingContract {
    interface View {
        void onCarUploadFailed();

        /**
         * showSetting carries a message and an int type; success and end are separate callbacks.
         */
        void showSetting(String msg, int type);

        void showSuccess();

        void showEnd();
    }
}
