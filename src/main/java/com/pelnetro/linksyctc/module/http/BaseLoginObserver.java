/*
 * RxJava observer for the newer result format that splits each response into a success callback or
 * an error callback.
 */
package com.pelnetro.linksyctc.module.http;

import com.pelnetro.linksyctc.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 登录、验证码接口（HttpNewResult）：200 交给 onHandleSuccess，其余连同服务器的 msg 交给 onHandleError。
 */
public abstract class BaseLoginObserver<T> implements Observer<HttpNewResult<T>> {
    private static final int NETWORK_ERROR = 0x1ff;//断网或服务器异常

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpNewResult<T> result) {
        // Success is compared with BaseNewObserver.SUCCESS_CODE; a missing code parses as 0 and so
        // goes to onHandleError.
        if (result.getCode() == BaseNewObserver.SUCCESS_CODE) {
            onHandleSuccess(result.getData());
        } else {
            onHandleError(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport and parse failures land here and are reported with NETWORK_ERROR and a fixed
        // message. Unlike BaseObserver there is no token-expiry branch and no default toast, since
        // onHandleError is abstract.
        LogUtils.error("Request error: " + e);
        onHandleError(NETWORK_ERROR, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onHandleSuccess(T t);

    public abstract void onHandleError(int code, String msg);
}
