package com.pelnetro.linksyctc.mvp.contract.warn;

import com.pelnetro.linksyctc.entity.park.WarnInfo;

public interface WarnContract {
    interface View {
        void onWarnLoadFailed();

        /**
         * The isRefresh flag is passed separately from the WarnInfo object.
         */
        void showWarn(WarnInfo warnInfo, boolean isRefresh);
    }
}
