/*
 * Receives the Alipay result map for monthly payments, logs it, and reports success or failure
 * with the memo text to the PayResultCallback given at construction.
 */
package com.pelnetro.linksyctc.widget

import com.pelnetro.linksyctc.entity.PayResultBean
import com.pelnetro.linksyctc.module.loading.PayResultCallback
import com.pelnetro.linksyctc.utils.LogUtils
import com.pelnetro.linksyctc.widget.PayView.PayResult
import io.reactivex.functions.Consumer

internal class AlipayMonthlyResultConsumer(
    private val callback: PayResultCallback
) : Consumer<Map<String, String>> {

    @Throws(Exception::class)
    override fun accept(t: Map<String, String>) {
        onResult(t)
    }

    /**
     * Success means either key equals "9000". A missing resultStatus compares as false, so
     * {result: "9000"} alone still succeeds, while {resultStatus: "6001", result: ""} takes the
     * else branch.
     */
    private fun onResult(map: Map<String, String>) {
        // 接口调用的返回结果
        val payResult = PayResult(map)
        LogUtils.log(payResult.toString())
        // resultStatus 为 9000 或 result 为 9000 时视为支付成功
        if (map["resultStatus"].equals(
                "9000"
            ) || payResult.isSuccess()
        ) {
            callback.onPayResult(
                PayResultBean(
                    true,
                    payResult.memo
                )
            )
        } else {
            callback.onPayResult(
                PayResultBean(
                    false,
                    payResult.memo
                )
            )
        }
    }

}
