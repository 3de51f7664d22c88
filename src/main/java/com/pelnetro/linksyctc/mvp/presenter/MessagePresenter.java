/*
 * Loads paged push messages and refreshes a single system-message summary for a view that
 * implements MessageContract.View. loadMessages passes each page, with the caller's refresh flag,
 * to showMessages, and on failure only stops the refresh indicator. updateSystemMessage mutates
 * the SystemNewMessage it is given. It copies the first returned message's text and sets the read
 * flag from the response's unread total, then calls onSystemMessageUpdated.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.entity.msgpush.PushNewMessage;
import com.pelnetro.linksyctc.entity.msgpush.SystemNewMessage;
import com.pelnetro.linksyctc.module.http.BaseObserver;
import com.pelnetro.linksyctc.module.http.HttpResult;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.MessageContract;
import com.pelnetro.linksyctc.mvp.model.MessageModel;
import com.pelnetro.linksyctc.mvp.ui.fragment.message.MessageFragment;

import java.util.ArrayList;

public class MessagePresenter {

    private MessageModel model;
    private MessageContract.View view;

    public MessagePresenter(MessageFragment view){
        this.model = new MessageModel();
        this.view = view;
    }

    /**
     * isRefresh is handed unchanged to showMessages together with that page's messages. Page only
     * selects what the model fetches.
     */
    public void loadMessages(String userId, final boolean isRefresh, final int page){
        model.getPushMessages(userId, page).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<PushNewMessage>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<PushNewMessage> s) {
                        handleMessages(s);
                    }

                    public void handleMessages(ArrayList<PushNewMessage> s) {
                        view.showMessages(isRefresh, s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // Failures skip the base handler and only end the refresh, so showMessages
                        // is not called and the list keeps what it had.
                        view.stopRefresh();
                    }
                });
    }

    public void updateSystemMessage(String userId, final SystemNewMessage message){
        model.getSystemMessages(userId).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<SystemNewMessage>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<SystemNewMessage> s) {
                        handleSystemMessages(s);
                    }

                    public void handleSystemMessages(ArrayList<SystemNewMessage> s) {
                        // An empty list leaves the text unchanged; otherwise only the first
                        // element is used, so the server's order decides which text is copied.
                        if(!s.isEmpty()) message.setMessage(s.get(0)
                                .getMessage());
                    }

                    @Override
                    protected void onHandleAllRes(HttpResult httpResult) {
                        super.onHandleAllRes(httpResult);
                        // isread becomes 0 when anything is unread and 1 otherwise; for example,
                        // an unread total of 3 gives 0 and a total of 0 gives 1.
                        message.setIsread(httpResult.getUnreadTotal()>0?0:1);
                        view.onSystemMessageUpdated();
                    }

                    // Failures are ignored, so message keeps its previous text and read flag and
                    // onSystemMessageUpdated is not called.
                    @Override
                    public void onHandleError(int code, String msg) {

                    }
                });
    }
}
