/*
 * Declares a View with callbacks for stopping a refresh, showing messages with an isRefresh flag,
 * and a system message update.
 */
package com.pelnetro.linksyctc.mvp.contract;

import com.pelnetro.linksyctc.entity.msgpush.PushNewMessage;

import java.util.ArrayList;

public interface MessageContract {

    interface View {
        void stopRefresh();

        void showMessages(boolean isRefresh,ArrayList<PushNewMessage> pushNewMessageList);

        void onSystemMessageUpdated();
    }
}
