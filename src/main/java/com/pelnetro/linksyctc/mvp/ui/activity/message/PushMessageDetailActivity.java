/*
 * Shows one push message passed in as a Parcelable. start() packs it under "extra", and initPage()
 * unpacks it, fills title, plate, body and send time, and loads the picture only when a URL is
 * present.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.PushMessageDetailExtra;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;

/**
 * 消息详情: one push message with its picture.
 */
public class PushMessageDetailActivity extends BaseMvpActivity {

    public static void start(Context context, PushMessageDetailExtra extra) {
        Intent intent = new Intent(context, PushMessageDetailActivity.class);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message_detail;
    }

    @Override
    protected void initPage() {
        PushMessageDetailExtra extra = getIntent().getParcelableExtra("extra");
        // Without the extra there is nothing to show, so the screen closes before any view is
        // touched.
        if (extra == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(extra.getTitle());
        ((TextView) findViewById(R.id.tv_plate)).setText(extra.getPlatnum());
        ((TextView) findViewById(R.id.tv_content)).setText(extra.getMessage());
        ((TextView) findViewById(R.id.tv_time)).setText(extra.getSendtime());
        ImageView ivPic = findViewById(R.id.iv_pic);
        // An empty picture URL hides the image view entirely instead of leaving an empty box in
        // the layout.
        if (StringUtils.isEmpty(extra.getPicurl())) {
            ivPic.setVisibility(View.GONE);
        } else {
            ImageLoaders.load(this, ivPic, extra.getPicurl());
        }
    }
}
