/*
 * Binds a mixed message list. View type 1 uses the normal message layout and shows PushNewMessage
 * items, and type 2 uses the head layout and shows SystemNewMessage items.
 */
package com.pelnetro.linksyctc.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.msgpush.PushNewMessage;
import com.pelnetro.linksyctc.entity.msgpush.SystemNewMessage;

import java.util.List;

public class MessageAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {
    public MessageAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_mc_message_normal);
        addItemType(2, R.layout.item_mc_message_head);

    }

    @Override
    protected void convert(BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        // The casts depend on each item's type matching its class; an item reporting type 1 that
        // is not a PushNewMessage throws ClassCastException. Any other type falls through and
        // binds nothing.
        switch (helper.getItemViewType()){
            case 1:
                PushNewMessage message = (PushNewMessage) item;
                helper.setText(R.id.tv_title, message.getTitle());
                helper.setText(R.id.tv_time, message.getSendtime());
                helper.setText(R.id.tv_content, message.getMessage());
                // The red dot is hidden only when isread is 1; 0 or any other value shows it.
                helper.getView(R.id.redPoint).setVisibility(message.getIsread() == 1 ? View.GONE : View.VISIBLE);
                break;
            case 2:
                SystemNewMessage systemMessage = (SystemNewMessage) item;
                // Head rows show only the message text, placed in the title view.
                helper.setText(R.id.tv_title, systemMessage.getMessage());
                helper.getView(R.id.redPoint).setVisibility(systemMessage.getIsread() == 1 ? View.GONE : View.VISIBLE);
                break;
        }

    }
}
