/*
 * Queries pushed messages page by page and checks for system messages. Both go through HttpHelper
 * and HttpResult, not the HttpNewHelper client the other models here use.
 */
package com.pelnetro.linksyctc.mvp.model;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.api.MessageApi;
import com.pelnetro.linksyctc.entity.msgpush.PushNewMessage;
import com.pelnetro.linksyctc.entity.msgpush.SystemNewMessage;
import com.pelnetro.linksyctc.module.http.HttpHelper;
import com.pelnetro.linksyctc.module.http.HttpResult;

import java.util.ArrayList;

/**
 * @Description: 消息 model
 */

public class MessageModel {

    public MessageModel() {
    }

    /**
     * 查询消息
     */
    public Observable<HttpResult<ArrayList<PushNewMessage>>> getPushMessages(String userId,int page) {
        // The caller's page value is forwarded unchanged, followed by a fixed 10.
        return HttpHelper.getRetrofit().create(MessageApi.class).listPushMessages(userId,page,10);
    }

    /**
     * 查询是否有系统消息
     */
    public Observable<HttpResult<ArrayList<SystemNewMessage>>> getSystemMessages(String userId){
        // Sends the fixed values 1 and 1 after the user id, which serves the check for whether any
        // system message exists.
        return HttpHelper.getRetrofit().create(MessageApi.class).listSystemMessages(userId,1,1);
    }


}
