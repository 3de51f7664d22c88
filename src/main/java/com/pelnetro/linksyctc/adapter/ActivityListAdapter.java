/*
 * Binds each AdvertisingInfo to an item_activities_list row by loading its activity image URL into
 * the aspect-ratio cover view. BaseQuickAdapter calls convert once per visible row, passing the
 * holder and the list item.
 */
package com.pelnetro.linksyctc.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.advertising.AdvertisingInfo;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;
import com.pelnetro.linksyctc.utils.image.ImageOptions;
import com.pelnetro.linksyctc.widget.AspectRatioImageView;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<AdvertisingInfo, BaseViewHolder> {


    public ActivityListAdapter(Context context, List<AdvertisingInfo> data) {
        super(R.layout.item_activities_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisingInfo item) {
        AspectRatioImageView imageView = helper.getView(R.id.iv_activities_list_cover);
        // A fresh ImageOptions is built on every bind, with transforms enabled, corner radius 3
        // and icon_image_error as the placeholder resource. mContext is the context field
        // BaseQuickAdapter keeps.
        ImageLoaders.loadWithOptions(mContext, imageView, item.getActivityImgUrl(), new ImageOptions().setTransformEnabled(true).setCornerRadius(3).setPlaceholderRes(R.drawable.icon_image_error));
    }

}
