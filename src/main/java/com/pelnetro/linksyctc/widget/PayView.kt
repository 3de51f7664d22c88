/*
 * Shows a vertical pair of radio buttons for WeChat Pay and Alipay and runs a payment through
 * whichever one is checked. pay first asks the server for a signed order through PayApi and, on
 * success, hands it to the WeChat or Alipay path. payMonthly skips that request and uses signed
 * parameters already held in MonthlyOrderInfo. The WeChat path launches WeChat through
 * WxApiManager, which holds the API instance and the callback shared across calls. The Alipay path
 * runs the SDK through an Rx chain and reports through the result consumers. The checked button
 * also decides the channel code and name returned by getPayChannel and getPayChannelStr.
 */
package com.pelnetro.linksyctc.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.api.PayApi
import com.pelnetro.linksyctc.entity._req.PayOrderReq
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo
import com.pelnetro.linksyctc.entity.pay.AliPayOrder
import com.pelnetro.linksyctc.entity.pay.WXPayOrder
import com.pelnetro.linksyctc.module.http.BaseObserver
import com.pelnetro.linksyctc.module.http.HttpHelper
import com.pelnetro.linksyctc.module.http.RxSchedulers
import com.pelnetro.linksyctc.module.loading.PayResultCallback
import com.pelnetro.linksyctc.utils.DensityUtils
import com.pelnetro.linksyctc.utils.LogUtils
import com.pelnetro.linksyctc.wxapi.WxApiManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import org.jetbrains.anko.dip

/**
 * 支付视图, 提供微信和支付宝两种支付方式
 */
class PayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /**
     * Both buttons are built in init. Their ids exist only once addView has run, and every when in
     * this class compares against them.
     */
    private val wechatButton: RadioButton
    private val alipayButton: RadioButton

    // 全局订单请求对象
    var orderReq: PayOrderReq? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.white)

        // 创建微信和支付宝按钮
        wechatButton = createPayButton(R.drawable.payment_wetchat, "微信支付")
        alipayButton = createPayButton(R.drawable.payment_alipay, "支付宝支付")

        addView(wechatButton)
        addView(alipayButton)

        // This must follow addView: RadioGroup gives an added child with no id a generated one, so
        // before that both ids are unset. WeChat starts checked.
        check(wechatButton.id)
    }

    private fun createPayButton(iconRes: Int, text: String): RadioButton {
        return RadioButton(context).apply {
            // 1. 设置布局参数
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            // 2. 去除背景
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(null)
            }

            // 3. 去除默认的radioButton
            buttonDrawable = null
            //4.设置左边的icon
            val leftDrawable = if (iconRes != -1) {
                // An iconRes of -1 means no left icon. Otherwise the icon is given fixed bounds,
                // which setCompoundDrawables needs because it draws each drawable at its existing
                // bounds.
                ContextCompat.getDrawable(context, iconRes)?.apply {
                    val widthPx = DensityUtils.dpToPx(18f)
                    val heightPx=DensityUtils.dpToPx(15f)
                    setBounds(0, 0, widthPx, heightPx)
                }
            } else null
            //设置右边的icon
            val rightDrawable = ContextCompat.getDrawable(context, R.drawable.selector_cb_blue)?.apply {
                // The selector keeps its minimum size as its bounds; left at empty bounds it would
                // not show.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            // 设置 leftDrawable 和 rightDrawable
            setCompoundDrawables(leftDrawable, null, rightDrawable, null)



            // 设置 Drawable 和 Text 的间距
            compoundDrawablePadding = dip(5)


            // 设置内边距
            val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.spacing_medium)
            //处理上下留白部分
            setPadding(horizontalPadding,dip(12),horizontalPadding,dip(12))

            // 6. 设置文字
            setText(text)
            setTextColor(
                ContextCompat.getColor(context, R.color.text_primary)
            )
            textSize=16F

            // 7. 自定义 Ripple 效果
            val outValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            val attrs = intArrayOf(android.R.attr.selectableItemBackground)
            val typedArray = context.theme.obtainStyledAttributes(outValue.resourceId, attrs)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                background = typedArray.getDrawable(0)
            }
            // A TypedArray must be recycled once it has been read. The selectable background
            // replaces the null background set earlier.
            typedArray.recycle()
        }
    }

    /**
     * Requests a signed order for the checked channel and pays it when the server answers; with
     * neither button checked, nothing happens. orderReq keeps the latest request, though nothing
     * here reads it back.
     */
    fun pay(activity: Activity, orderReq: PayOrderReq, callback: PayResultCallback) {
        this.orderReq = orderReq

        when (checkedRadioButtonId) {
            wechatButton.id -> {
                HttpHelper.retrofit
                    .create(PayApi::class.java)
                    .getWxPayOrder(orderReq)
                    .compose(RxSchedulers.io_main())
                    .subscribe(object : BaseObserver<WXPayOrder>(context, false) {
                        override fun onHandleSuccess(order: WXPayOrder) {
                            payWechat(order, callback)
                        }
                    })
            }

            alipayButton.id -> {
                HttpHelper.retrofit
                    .create(PayApi::class.java)
                    .getAliPayOrder(orderReq)
                    .compose(RxSchedulers.io_main())
                    .subscribe(object : BaseObserver<AliPayOrder>(context, false) {
                        override fun onHandleSuccess(order: AliPayOrder) {
                            payAlipay(activity, order, callback)
                        }
                    })
            }
        }
    }

    /**
     * Monthly payments need no order request: WeChat takes signObjectParam and Alipay takes
     * signParam straight from info.
     */
    fun payMonthly(
        activity: Activity,
        info: MonthlyOrderInfo,
        callback: PayResultCallback
    ) {
        when (checkedRadioButtonId) {
            wechatButton.id -> {
                payWechatMonthly(info.signObjectParam, callback)
            }

            alipayButton.id -> {
                payAlipayMonthly(activity, info.signParam, callback)
            }
        }
    }

    private fun payWechatMonthly(
        param: MonthlyOrderInfo.SignObjectParam,
        callback: PayResultCallback
    ) {
        // sendReq only launches WeChat, and the result comes back later outside this method, so
        // the callback is parked on WxApiManager first. A newer payment replaces it.
        WxApiManager.callback = callback

        // 初始化 IWXAPI 实现类
        WxApiManager.api = WXAPIFactory.createWXAPI(context.applicationContext, param.appid).apply {
            registerApp(param.appid)
        }
        // 启动微信支付
        val payReq = PayReq().apply {
            // Each field is copied unchanged from the server-signed parameters, because sign was
            // computed over these values and any edit would make it mismatch.
            appId = param.appid
            partnerId = param.partnerid
            prepayId = param.prepayid
            packageValue = param.packageX
            nonceStr = param.noncestr
            timeStamp = param.timestamp
            sign = param.sign
        }
        WxApiManager.api?.sendReq(payReq)
    }

    /**
     * Follows the same steps as payWechatMonthly, fed from an order fetched by pay. A new IWXAPI
     * is created and registered with the order's appid on every payment.
     */
    private fun payWechat(order: WXPayOrder, callback: PayResultCallback) {
        WxApiManager.callback = callback

        // 初始化 IWXAPI 实现类
        WxApiManager.api = WXAPIFactory.createWXAPI(context.applicationContext, order.appid).apply {
            registerApp(order.appid)
        }
        // 启动微信支付
        val payReq = PayReq().apply {
            appId = order.appid
            partnerId = order.partnerid
            prepayId = order.prepayid
            packageValue = order.packageX
            nonceStr = order.noncestr
            timeStamp = order.timestamp
            sign = order.sign
        }
        WxApiManager.api?.sendReq(payReq)

    }

                /**
                 * Reads the Alipay result map. Only the resultStatus, result and memo keys are
                 * kept, each defaulting to "" when absent. isSuccess looks at result alone, so
                 * callers also test resultStatus.
                 */
                class PayResult(rawResult: Map<String,String>) {
                    private var resultStatus: String = ""
                    var memo: String = ""
                        private set
                    private var result: String = ""
                    init {
                        rawResult.entries.forEach {
                            when (it.key) {
                                "resultStatus" -> resultStatus = it.value
                                "result" -> result = it.value
                                "memo" -> memo = it.value
                            }
                        }

                    }
                    fun isSuccess() = "9000" == result
                    override fun toString(): String {
                        return ("resultStatus=" + resultStatus + " memo=" + memo
                                + " result=" + result)
                    }

                }

    /**
     * Emits orderInfo once. flatMap then calls the blocking payV2 through
     * AlipayMonthlyPayFunction, and AlipayMonthlyResultConsumer turns the map into a callback.
     * Schedulers come from RxSchedulers.io_main.
     */
    private fun payAlipayMonthly(activity: Activity, bean: MonthlyOrderInfo.SignParamBean, callback: PayResultCallback) {
        LogUtils.log(bean.toString())
        Observable.just(bean.orderInfo)
            .flatMap(AlipayMonthlyPayFunction(activity))
            .compose<Map<String, String>>(RxSchedulers.io_main())
            .subscribe(AlipayMonthlyResultConsumer(callback))
    }

    /**
     * This is the one-off counterpart of payAlipayMonthly, using the order string the server
     * returned to pay.
     */
    private fun payAlipay(activity: Activity, order: AliPayOrder, callback: PayResultCallback) {
        LogUtils.log(order.toString())
        Observable.just(order.orderInfo)
            .flatMap<Map<String, String>>(AlipayOrderPayFunction(activity))
            .compose<Map<String, String>>(RxSchedulers.io_main<Map<String, String>>())
            .subscribe(AlipayOrderResultConsumer(callback))
    }

    /**
     * Returns the channel code for the checked button: 2 for WeChat, 3 for Alipay, 0 when none is
     * checked.
     */
    fun getPayChannel(): Int {
        return when (checkedRadioButtonId) {
            wechatButton.id -> 2
            alipayButton.id -> 3
            else -> 0
        }
    }

    /**
     * Unlike getPayChannel, falls back to "wxpayapp" when nothing is checked rather than to a
     * distinct value.
     */
    fun getPayChannelStr(): String {
        return when (checkedRadioButtonId) {
            wechatButton.id -> "wxpayapp"
            alipayButton.id -> "alipayapp"
            else -> "wxpayapp"
        }
    }
}
