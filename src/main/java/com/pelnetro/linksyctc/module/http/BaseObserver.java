/*
 * RxJava observer for the older result format; subclasses implement onHandleSuccess and may
 * override onHandleError or onHandleAllRes.
 */
package com.pelnetro.linksyctc.module.http;

import android.content.Context;

import com.pelnetro.linksyctc.entity.other.TokenEvent;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 旧接口（HttpResult）的统一处理：200 时先 onHandleSuccess(data) 再 onHandleAllRes(整个结果)，
 * 10086（token 过期）清除登录信息并重新登录，其余交给 onHandleError（默认提示 statusMsg）。
 */
public abstract class BaseObserver<T> implements Observer<HttpResult<T>> {
    private static final int NETWORK_ERROR = 0x1ff;//断网或服务器异常
    private static final int TOKEN_ERROR = 10086;//token过期
    public static final int SUCCESS_CODE = 200;

    public BaseObserver() {
    }

    public BaseObserver(Context context, boolean progress) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Given statusCode 200 with data x, onHandleSuccess(x) runs first and then onHandleAllRes
        // with the whole result, so a subclass can read unreadTotal after handling the data.
        if (result.getStatusCode() == SUCCESS_CODE) {
            onHandleSuccess(result.getData());
            onHandleAllRes(result);
        } else if (result.getStatusCode() == TOKEN_ERROR) {
            // Login data is cleared before the sticky TokenEvent is posted. Because the event is
            // sticky, it also reaches subscribers that register later, such as a screen opened
            // afterwards.
            UserUtils.logout(ToastUtils.getContext());
            EventBus.getDefault().postSticky(new TokenEvent());
            onHandleError(result.getStatusCode(), "用户已过期，请重新登陆");
        } else {
            onHandleError(result.getStatusCode(), result.getStatusMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("Request error: " + e);
        // Failures with no response come here; they get NETWORK_ERROR and a fixed text and never
        // reach the token branch.
        onHandleError(NETWORK_ERROR, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onHandleSuccess(T t);

    /**
     * The default only shows msg as a toast; an override replaces it entirely unless it calls
     * super.
     */
    public void onHandleError(int code, String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 成功时拿到整个返回（如 unreadTotal）
     */
    protected void onHandleAllRes(HttpResult httpResult) {
    }
}
