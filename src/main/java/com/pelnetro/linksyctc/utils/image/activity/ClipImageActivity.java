/*
 * Chains picking and cropping. Setting up the page immediately launches ImageSelectorActivity, and
 * the returned path is loaded into ClipImageLayout. Confirming saves the crop as a JPEG in
 * AppConfig's image cache and finishes with its path. Cancelling the picker, or getting no path
 * back, closes this screen without a saved crop.
 */
package com.pelnetro.linksyctc.utils.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.global.AppConfig;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.BitmapSaver;
import com.pelnetro.linksyctc.utils.DateUtils;
import com.pelnetro.linksyctc.widget.clipimageview.ClipImageLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks one image with ImageSelectorActivity and crops it; the cropped file comes back as
 * "outputList".
 */
public class ClipImageActivity extends BaseMvpActivity {
    private static final int REQUEST_PICK = 1;
    private ClipImageLayout clipImageLayout;

    public static void start(Activity activity, int requestCode, boolean multiSelect,
                             boolean previewEnabled, ArrayList<String> selectedImages) {
        // previewEnabled and selectedImages travel in the intent for initPage to hand to the
        // picker. The crop result comes back to the caller under requestCode.
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("preview_enabled", previewEnabled);
        intent.putExtra("selected", selectedImages);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clipimage;
    }

    @Override
    protected void initPage() {
        clipImageLayout = findViewById(R.id.clipImageLayout);
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_to_used).setOnClickListener(v -> saveClip());
        // The preview flag defaults to true when the caller did not set it, and the selected list
        // may be null if none was passed.
        ImageSelectorActivity.start(this, REQUEST_PICK, true, false,
                getIntent().getBooleanExtra("preview_enabled", true), 1,
                (ArrayList<String>) getIntent().getSerializableExtra("selected"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here once the superclass has seen them.
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A null intent, for example after pressing back in the picker, counts as no selection.
        ArrayList<String> paths = data == null ? null : (ArrayList<String>) data.getSerializableExtra("outputList");
        // Finishing here leaves the result at RESULT_CANCELED, because setResult is only called
        // after a crop is saved.
        if (resultCode != RESULT_OK || paths == null || paths.isEmpty()) {
            finish();
            return;
        }
        // Only the first returned path is used.
        clipImageLayout.setDrawable(paths.get(0));
    }

    private void saveClip() {
        Bitmap bitmap = clipImageLayout.clip();
        File folder = new File(AppConfig.imageCachePath);
        if (!folder.exists()) {
            // Creates the cache folder, and any missing parents, on first use.
            folder.mkdirs();
        }
        // The timestamp name is appended straight to imageCachePath, so that path must end with a
        // separator.
        String path = AppConfig.imageCachePath + DateUtils.formatNow("yyyyMMddHHmmss") + ".jpg";
        new BitmapSaver().saveBitmap(bitmap, path, 100);
        ArrayList<String> output = new ArrayList<>();
        output.add(path);
        Intent intent = new Intent();
        // Uses the same "outputList" key the picker returns, so callers read a crop result the
        // same way as a picker result.
        intent.putExtra("outputList", output);
        setResult(RESULT_OK, intent);
        finish();
    }
}
