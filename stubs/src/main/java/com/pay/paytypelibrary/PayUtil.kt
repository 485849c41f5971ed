/*
 * Stand-in for the payment SDK com.pay.paytypelibrary (a billing service that can't be had here),
 * with only the members the app calls. No payment app opens: every payment answers unpaid.
 */
package com.pay.paytypelibrary

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Starts a payment of an order with Alipay, WeChat or UnionPay. The SDK hands its answer back to
 * the activity as an activity result with the extra "pay_result"; here that answer is always
 * "fail" (not paid).
 */
object PayUtil {
    private const val REQUEST_CODE = 10

    @JvmStatic
    fun Alipay(context: Context, orderInfo: OrderInfo?) = answerUnpaid(context)

    @JvmStatic
    fun Wxpay(context: Context, orderInfo: OrderInfo?) = answerUnpaid(context)

    @JvmStatic
    fun Unionpay(activity: Activity, orderInfo: OrderInfo?) = answerUnpaid(activity)

    // The answer goes to the activity's onActivityResult; a host that keeps no pending results
    // (Robolectric gives none) gets no answer.
    private fun answerUnpaid(context: Context) {
        val activity = context as? Activity ?: return
        activity.createPendingResult(REQUEST_CODE, Intent().putExtra("pay_result", "fail"), PendingIntent.FLAG_ONE_SHOT)
            ?.send()
    }
}
