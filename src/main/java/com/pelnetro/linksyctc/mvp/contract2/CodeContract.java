package com.pelnetro.linksyctc.mvp.contract2;

public interface CodeContract {
    interface View {
        void onCarAdded();

        /**
         * onCarAddFailed receives the server message.
         */
        void onCarAddFailed(String msg);
    }
}
