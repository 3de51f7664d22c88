package com.pelnetro.linksyctc.mvp.contract2;

public interface CodeContract {
    interface View {
        void onCarAdded();

        /**
         * showCode receives the code as a URL string.
         */
        void showCode(String url);
    }
}
