package com.pelnetro.linksyctc.api;

import io.reactivex.Observable;

import com.pelnetro.linksyctc.entity.msgpush.PushNewMessage;
import com.pelnetro.linksyctc.entity.msgpush.SystemNewMessage;
import com.pelnetro.linksyctc.module.http.HttpResult;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 消息相关接口定义
 */

public interface MessageApi {

    //根据用户id ,分页获取消息列表
    @GET("api/msgpush/list")
    Observable<HttpResult<ArrayList<PushNewMessage>>> listPushMessages(@Query("userID") String userId,
                                                        @Query("pageIndex") Integer index,
                                                        @Query("pageSize") Integer size);

    //系统消息
    @GET("api/msgpush/systemMsglist")
    Observable<HttpResult<ArrayList<SystemNewMessage>>> listSystemMessages(@Query("userID") String userId,
                                                           @Query("pageIndex") Integer index,
                                                           @Query("pageSize") Integer size);
    //修改消息为已读
    @POST("api/msgpush/updateIsRead")
    Observable<HttpResult<Void>> updateIsRead(@Query("id") String id);

}
