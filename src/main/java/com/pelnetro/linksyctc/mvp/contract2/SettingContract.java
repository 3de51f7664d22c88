package com.pelnetro.linksyctc.mvp.contract2;

public interface SettingContract {
    interface View {
        void onCarUploadFailed();

        /**
         * onImageUploaded carries an image URL and its position; other results have their own calls.
         */
        void onImageUploaded(String imageUrl, int position);

        void onCarUploaded();

        void onImageUploadFailed();
    }
}
