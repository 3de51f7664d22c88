/*
 * Wraps the Alipay SDK for one-off orders. apply passes the signed order string to PayTask.payV2,
 * which blocks until the user finishes, and emits its result map as a single-item Observable.
 */
package com.pelnetro.linksyctc.widget

import android.app.Activity
import com.alipay.sdk.app.PayTask
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AlipayOrderPayFunction(
    private val activity: Activity
) : Function<String, Observable<Map<String, String>>> {

    @Throws(Exception::class)
    override fun apply(t: String): Observable<Map<String, String>> {
        return payOrderInfo(t)
    }

    fun payOrderInfo(orderInfo:String):Observable<Map<String,String>>{
        return Observable.just(PayTask(activity).payV2(orderInfo, true))
    }
}
