/*
 * Lets the user pick device pictures from a grid, or take a new one with the camera, and returns
 * their absolute file paths to the caller. start() packs the options into the intent, and
 * initPage() reads them back, fills the image list from the media store and wires the grid, whose
 * taps edit the shared selected list. In single-select mode the first tap finishes at once; in
 * multi-select mode the confirm button returns the list. A camera shot is written to a cache file,
 * and its path is appended to the current selection before finishing.
 */
package com.pelnetro.linksyctc.utils.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.image.Image;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's image picker: the device's pictures in a grid (and the camera when asked); the chosen
 * paths come back as "outputList".
 */
public class ImageSelectorActivity extends BaseMvpActivity {
    /**
     * Request code for the capture intent, matched again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Every readable picture, newest first. loadImages() fills it once, and the adapter gets it by
     * reference, so it must be complete before the adapter is built.
     */
    private final ArrayList<Image> images = new ArrayList<>();
    /**
     * Selected paths in the order they were tapped, seeded from the caller's list. The confirm
     * button returns this list.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multiSelect;
    /**
     * Upper bound on selections in multi-select mode; zero or less means no limit.
     */
    private int maxCount;
    /**
     * Target of the running capture, kept so onActivityResult can find the photo.
     */
    private File cameraFile;
    private TextView tvConfirm;

    /**
     * Opens the picker for a result; the extra keys written here must match those read in
     * initPage().
     */
    public static void start(Activity activity, int requestCode, boolean showCamera, boolean multiSelect,
                             boolean previewEnabled, int maxCount, ArrayList<String> selectedImages) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("multi_select", multiSelect);
        intent.putExtra("preview_enabled", previewEnabled);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("selected", selectedImages);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected void initPage() {
        multiSelect = getIntent().getBooleanExtra("multi_select", false);
        maxCount = getIntent().getIntExtra("max_count", 1);
        // A missing "selected" extra leaves the selection empty.
        ArrayList<String> preSelected = (ArrayList<String>) getIntent().getSerializableExtra("selected");
        if (preSelected != null) {
            selected.addAll(preSelected);
        }
        tvConfirm = findViewById(R.id.tv_confirm);
        // Confirm returns the live selection, including pre-selected paths that are still checked.
        tvConfirm.setOnClickListener(v -> finishWith(selected));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        TextView tvCamera = findViewById(R.id.tv_camera);
        tvCamera.setVisibility(getIntent().getBooleanExtra("show_camera", false) ? TextView.VISIBLE : TextView.GONE);
        tvCamera.setOnClickListener(v -> openCamera());
        // Runs before the adapter is created, because the adapter takes this list as its data.
        loadImages();
        RecyclerView rvImages = findViewById(R.id.rv_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<Image, BaseViewHolder> adapter = new BaseQuickAdapter<Image, BaseViewHolder>(R.layout.item_image_selector, images) {
            @Override
            protected void convert(BaseViewHolder helper, Image item) {
                ImageLoaders.load(mContext, helper.getView(R.id.iv_image), item.getPath());
                // The check mark follows list membership, so pre-selected paths show as checked
                // too.
                helper.getView(R.id.iv_checked).setSelected(selected.contains(item.getPath()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            String path = images.get(position).getPath();
            // Single-select ignores any existing selection and returns only the tapped path.
            if (!multiSelect) {
                ArrayList<String> one = new ArrayList<>();
                one.add(path);
                finishWith(one);
                return;
            }
            // Tapping a selected picture always deselects it. A new one is added only while under
            // the limit: with maxCount 3 and three chosen, a fourth tap only shows the toast and
            // changes nothing.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (maxCount > 0 && selected.size() >= maxCount) {
                ToastUtils.show("最多选择" + maxCount + "张图片");
            } else {
                selected.add(path);
            }
            // Redraws just this cell so its check mark matches, then refreshes the counter.
            a.notifyItemChanged(position);
            updateConfirm();
        });
        rvImages.setAdapter(adapter);
        // Shows the count of any pre-selected list before the first tap.
        updateConfirm();
    }

    private void loadImages() {
        // The column order here fixes the indexes read below: 0 path, 1 size, 2 name, 3 MIME type.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor simply leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file is gone from disk are skipped, so the grid lists only files that
                // exist.
                if (path != null && new File(path).exists()) {
                    images.add(new Image(path, cursor.getLong(1), cursor.getString(2), cursor.getString(3)));
                }
            }
        } catch (SecurityException e) {
            ToastUtils.show("没有读取相册的权限");
        }
    }

    private void updateConfirm() {
        // The counter button appears only in multi-select mode, where it shows how many are
        // selected.
        tvConfirm.setVisibility(multiSelect ? TextView.VISIBLE : TextView.GONE);
        tvConfirm.setText("完成(" + selected.size() + ")");
    }

    private void openCamera() {
        // Prefers the external cache and falls back to the internal cache when there is none. The
        // timestamp name keeps shots from overwriting each other.
        cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                System.currentTimeMillis() + ".jpg");
        // The content URI lets the camera app write the file. Its authority is the package name
        // plus ".provider", so a FileProvider with that authority covering the chosen directory
        // must be declared, or this call throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Without a camera app the user gets a toast and the picker stays open.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.show("无法打开相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture whose file really exists finishes the picker. A cancelled shot
        // leaves it open with the selection untouched.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // Copies the selection so the photo is appended after it without changing the selected
            // list itself.
            ArrayList<String> paths = new ArrayList<>(selected);
            paths.add(cameraFile.getAbsolutePath());
            finishWith(paths);
        }
    }

    /**
     * Every successful exit goes through here, so callers read the paths from "outputList" with
     * RESULT_OK.
     */
    private void finishWith(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putExtra("outputList", paths);
        setResult(RESULT_OK, intent);
        finish();
    }
}
