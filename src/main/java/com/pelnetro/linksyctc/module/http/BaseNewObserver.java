/*
 * Turns each HttpNewResult from an RxJava request into one of three callbacks: onHandleSuccess for
 * code 200 with data, onHandleDataError for 200 without data, and onHandleError for any other code
 * and for transport failures from onError. Subclasses implement onHandleSuccess and may override
 * the other two; the default onHandleError shows the message as a toast. A token-error code also
 * wipes the stored login and posts a sticky TokenEvent before the error callback runs.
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

public abstract class BaseNewObserver<T> implements Observer<HttpNewResult<T>> {
    private static final int NETWORK_ERROR = 0x1ff;//断网或服务器异常
    private static final int TOKEN_ERROR = 0x258;//token过期或异常
    public static final int SUCCESS_CODE = 200;//成功返回的code

    /**
     * The constructors keep no state; their arguments are not used.
     */
    public BaseNewObserver(Context ctx, boolean progress) {
    }

    public BaseNewObserver(ProgressDialog progressDialog) {

    }

    public BaseNewObserver() {

    }


    public BaseNewObserver(Context context) {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpNewResult<T> result) {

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
            // The event is posted sticky so a subscriber that registers after this point still
            // receives it; the error callback then runs with a fixed re-login message.
            onHandleError(result.getCode(), "用户已过期，请重新登陆");
        } else {
            // Any other non-200 code shows a generic network message; the server's msg is not
            // passed on here.
            onHandleError(result.getCode(), "网络异常，请稍后再试");
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("Request error: " + e.toString() + "\n" + e.getLocalizedMessage());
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
     * 非200的异常
     *
     * @param code 异常code,这里的异常包含onError方法的异常
     */
    public void onHandleError(int code, String msg) {
        // onNext never passes 200 here, so this guard only matters when a subclass calls it with
        // that code.
        if (code == SUCCESS_CODE) return;
        ToastUtils.showToast(msg);
    }

}
