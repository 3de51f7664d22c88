/*
 * Starts an image-picking screen through a fluent builder. Callers set camera, multi-select,
 * preview, maximum count and preselected paths. start then launches one of two activities with
 * requestCode, so the result comes back to the calling Activity.
 */
package com.pelnetro.linksyctc.utils.image;

import android.app.Activity;

import com.pelnetro.linksyctc.utils.image.activity.ClipImageActivity;
import com.pelnetro.linksyctc.utils.image.activity.ImageSelectorActivity;

import java.util.ArrayList;

public class ImageSelector {
    public static int maxSize = 900;

    public static SelectorBuilder builder() {
        return new SelectorBuilder();
    }

    public static class SelectorBuilder {
        /**
         * Stays 0 when setMaxCount is not called, and that 0 is passed on as is.
         */
        private int maxCount;
        /**
         * The list is passed by reference and may be null when it was never set.
         */
        private ArrayList<String> selectedImages;
        private boolean cropEnabled = false;
        private boolean previewEnabled = true;
        private boolean showCamera = false;
        private boolean multiSelect = true;

        public SelectorBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public SelectorBuilder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public SelectorBuilder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        public SelectorBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public SelectorBuilder setSelectedImages(ArrayList<String> selectedImages) {
            this.selectedImages = selectedImages;
            return this;
        }

        public void start(Activity context, int requestCode) {
            // With cropEnabled true the clip screen is used and showCamera and maxCount are not
            // passed on; otherwise the selector screen receives every setting.
            if (cropEnabled) {
                ClipImageActivity.start(context, requestCode, multiSelect, previewEnabled, selectedImages);
            } else {
                ImageSelectorActivity.start(context, requestCode, showCamera, multiSelect, previewEnabled, maxCount, selectedImages);
            }
        }

    }

}
