/*
 * Supplies reusable RxJava transformers that run network work on the IO scheduler and deliver
 * results on the Android main thread. applySchedulers also shows a view's loading indicator at
 * subscription and hides it when the stream ends.
 */
package com.pelnetro.linksyctc.module.http;

import com.pelnetro.linksyctc.module.loading.MonthlyPayView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> io_main() {
        // Subscription, and so the request, runs on io; emissions, errors and completion arrive on
        // the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加入了 loading 线程变化后响应此sb view loading
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final MonthlyPayView view) {
        return new ObservableTransformer<T, T>() {

            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // The subscribeOn nearest the source decides where the source runs (io). The later
                // subscribeOn(main) only moves the doOnSubscribe step, so showLoading runs on the
                // main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                view.hideLoading();
                            }
                        });
            }
        };
    }
}
