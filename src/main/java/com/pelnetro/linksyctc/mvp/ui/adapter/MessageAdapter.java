package com.pelnetro.linksyctc.mvp.ui.adapter;

import android.view.View;

import com.chad.library.a.a.c_2;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.msgpush.PushNewMessage;
import com.pelnetro.linksyctc.entity.msgpush.SystemNewMessage;

import java.util.List;

/**
 * Two-type message list. Type 1 rows hold PushNewMessage items and type 2 rows hold
 * SystemNewMessage items.
 */
public class MessageAdapter extends com.chad.library.a.a.a_2<com.chad.library.a.a.b.a_2, c_2> {
    public MessageAdapter(List<com.chad.library.a.a.b.a_2> data) {
        super(data);
        a(1, R.layout.item_mc_message_normal);
        a(2, R.layout.item_mc_message_head);

    }

    @Override
    protected void a(c_2 helper, com.chad.library.a.a.b.a_2 item) {
        // Each case casts the item, so an item whose class does not match its view type fails with
        // ClassCastException. Any other view type binds nothing.
        switch (helper.getItemViewType()){
            case 1:
                PushNewMessage message = (PushNewMessage) item;
                helper.a(R.id.tv_title, message.getTitle());
                helper.a(R.id.tv_time, message.getSendtime());
                helper.a(R.id.tv_content, message.getMessage());
                // The red dot is hidden only when isread is exactly 1. Any other value shows it.
                helper.a(R.id.redPoint).setVisibility(message.getIsread() == 1 ? View.GONE : View.VISIBLE);
                break;
            case 2:
                SystemNewMessage stMessage = (SystemNewMessage) item;
                helper.a(R.id.tv_title, stMessage.getMessage());
                helper.a(R.id.redPoint).setVisibility(stMessage.getIsread() == 1 ? View.GONE : View.VISIBLE);
                break;
        }

    }
}
