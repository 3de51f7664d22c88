/*
 * Shows the image whose path arrives as the "ImagePath" extra inside a clip layout. Back finishes
 * with no result. The confirm button clips the image and saves it as a JPEG named after the
 * current time in AppConfig.imageCachePath, then returns that path as "output_path" with RESULT_OK
 * and finishes.
 */
package com.pelnetro.linksyctc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.global.AppConfig;
import com.pelnetro.linksyctc.utils.BitmapSaver;
import com.pelnetro.linksyctc.utils.DateUtils;
import com.pelnetro.linksyctc.widget.clipimageview.ClipImageLayout;

import java.io.File;

public class ClipLicenseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_to_used).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        ClipImageLayout clipImageLayout = findViewById(R.id.clipImageLayout);
        clipImageLayout.setDrawable(getIntent().getStringExtra("ImagePath"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_to_used:
                ClipImageLayout clipImageLayout = findViewById(R.id.clipImageLayout);
                Bitmap bitmap = clipImageLayout.clip();
                // The name has one-second resolution, so two clips saved within the same second
                // write the same file.
                String imageName = DateUtils.formatNow("yyyyMMddHHmmss");
                String imageFolder = AppConfig.imageCachePath;
                File file = new File(imageFolder);
                if (!file.exists()) {
                    // mkdir creates only the last folder of the path, so the parent of
                    // imageCachePath must already exist.
                    file.mkdir();
                }
                BitmapSaver bitmapSaver = new BitmapSaver();
                bitmapSaver.saveBitmap(bitmap, imageFolder + imageName + ".jpg", 100);
                Intent intent = new Intent();
                // imageFolder is joined to the name with no separator, so the returned path is
                // correct only if imageCachePath ends with one; callers read this key in
                // onActivityResult.
                intent.putExtra("output_path", imageFolder + imageName + ".jpg");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }
}
