/*
 * Routes each HttpNewResult into onHandleSuccess (code 200 with data), onHandleDataError (200
 * without data) or onHandleError (any other code, or a transport failure from onError). It matches
 * BaseNewObserver, except that other codes forward the server's own msg and the default
 * onHandleError is silent, so nothing reaches the user unless a subclass overrides it. A
 * token-error code still clears the saved login and posts a sticky TokenEvent first.
 */
package com.pelnetro.linksyctc.module.http;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.pelnetro.linksyctc.entity.other.TokenEvent;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一异常
 * <p>
 *
 * 非200的回调异常，需要重写onHandleError
 *
 */
public abstract class BaseNoErrorObserver<T> implements Observer<HttpNewResult<T>> {
    private static final int NETWORK_ERROR = 0x1ff;//断网或服务器异常
    private static final int TOKEN_ERROR = 0x258;//token过期或异常
    public static final int SUCCESS_CODE = 200;//成功返回的code

    /**
     * No constructor stores anything; the arguments are ignored.
     */
    public BaseNoErrorObserver(Context ctx, boolean progress) {
    }

    public BaseNoErrorObserver(ProgressDialog progressDialog) {

    }

    public BaseNoErrorObserver() {

    }


    public BaseNoErrorObserver(Context context) {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpNewResult<T> result) {

        // Data is checked for null before success, so onHandleSuccess always receives a non-null
        // argument.
        if (result.getCode() == SUCCESS_CODE) {
            T data = result.getData();
            if (result.getData() == null) {
                onHandleDataError(result.getCode(), result.getMsg());
                return;
            } else {
                onHandleSuccess(data);
            }
        } else if (result.getCode() == TOKEN_ERROR) {
            //token过期或异常，需要重新登录，清除sp的数据
            UserUtils.clearUserInfo(ToastUtils.getContext());
            UserUtils.saveUserInfo(ToastUtils.getContext(), "");
            UserUtils.saveToken(ToastUtils.getContext(), "");
            UserUtils.saveUserId(ToastUtils.getContext(), "");
            //重新登录
            EventBus.getDefault().postSticky(new TokenEvent());
            onHandleError(result.getCode(), "用户已过期，请重新登陆");
        }else {
            // The message passed on here is the server's msg, not a fixed text.
            onHandleError(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("Request error: " + e.toString() + "\n" + e.getLocalizedMessage());
        // Transport failures are logged and reported with the NETWORK_ERROR code and a fixed
        // message, since no server code exists for them.
        onHandleError(NETWORK_ERROR, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }

    /**
     * 获取到解析后的数据对象，你需要继承该类,并在这里面实现业务逻辑
     *
     * @param t 解析后的结果
     */
    public abstract void onHandleSuccess(T t);

    /**
     * 获取到解析后的数据对象为空
     *
     * @param code 返回的code
     */
    public void onHandleDataError(int code, String msg) {

    }

    /**
     * 非200的异常，有需要该场景的可继承该类处理
     *
     * @param code 异常code,这里的异常包含onError方法的异常
     */
    public void onHandleError(int code, String msg) {
        if (code == SUCCESS_CODE) return;
    }

}
