/*
 * Drives an order payment screen: two bound amount fields revalidate on every write, and
 * createOrder sends the order to one of two backend calls chosen by platformType. The order calls
 * report through orderEvent or payInfoEvent. Results come back through queryHeliPayResult or, on
 * the SANPAY path, through onResume re-querying the remembered currentOrder. createSandOrder
 * stores the returned OrderInfo in currentOrder, and querySandPayResult clears it once the server
 * reports SUCCESS or FAILURE, so later resumes stop querying. Each network call pairs showLoading
 * with hideLoading in both callbacks.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.pay.paytypelibrary.OrderInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.HeliOrderPayResultResponse
import com.braberen.xls.model.response.HeliOrderResponse
import com.braberen.xls.model.response.PaywayResponse
import com.braberen.xls.model.response.SanOrderResponse
import com.braberen.xls.model.response.SandPayResultResponse
import com.braberen.xls.model.response.YctResponse
import java.math.BigDecimal

class OrderPayViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    /**
     * Chooses the branch in createOrder: SANPAY goes to createSandOrder and any other value to
     * createHeliOrder. It starts as SANPAY, so the other backend is used only after this is
     * changed.
     */
    var platformType = PaywayResponse.SANPAY
    /**
     * Sent as the pay way to both order endpoints, and querySandPayResult only queries when it
     * equals 3; starts at 1.
     */
    val payType = ObservableField<Int>(1)
    /**
     * Overriding set makes every write, including two-way binding updates, re-run validateAmount,
     * so amountValid tracks the latest pair of values.
     */
    val amount = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            validateAmount()
        }
    }
    /**
     * Upper bound for amount; it also revalidates on set, so the two fields can be filled in
     * either order.
     */
    val totalAmount = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            validateAmount()
        }
    }

    //金额校验是否有效
    val amountValid = ObservableField<Boolean>(false)

    /**
     * 刷新事件
     */
    val refreshEvent = SingleLiveEvent<Unit>()
    val orderEvent = SingleLiveEvent<OrderInfo>()

    /**
     * Sets amountValid to true only when both fields parse as decimals and total is not below the
     * payment. Example: amount "50.00" with total "50" gives true, because the comparison ignores
     * scale, while amount "60" gives false.
     */
    private fun validateAmount() {
        try {
            // Only a blank field is rejected here. A null field passes this check and fails in the
            // BigDecimal constructor, where the catch sets false.
            if (amount.get()?.trim()?.isEmpty() == true) {
                amountValid.set(false)
                return
            }

            if (totalAmount.get()?.trim()?.isEmpty() == true) {
                amountValid.set(false)
                return
            }
            var payAmount = BigDecimal(amount.get())
            var total = BigDecimal(totalAmount.get())
            amountValid.set(total >= payAmount)
        } catch (e: Exception) {
            amountValid.set(false)
        }
    }

    fun setPayType(type: Int) {
        payType.set(type)
    }

    val payInfoEvent = SingleLiveEvent<Pair<String?, String?>>()
    /**
     * Requests payment info from the non-SANPAY backend and posts the resulting pair to
     * payInfoEvent. A null bankCode is sent with flag 0, and any bank code with flag 1. On
     * failure, the exception message is shown as a toast when there is one.
     */
    fun createHeliOrder(bankCode: String?) {
        showLoading()
        // The cast throws unless loginHelper currently holds a UserInfo.
        val userInfo = loginHelper.userInfo as UserInfo
        request(
            api.getOrderPayInfo(
                userInfo.userCode,
                loginHelper.token,
                amount.get(),
                bankCode,
                if (bankCode == null) 0 else 1,
                payType.get()
            ), object : LoginCallback<HeliOrderResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: HeliOrderResponse) {
                    hideLoading()
                    payInfoEvent.postValue(t.result)
                }

            }
        )
    }

    val payCompleteEvent = SingleLiveEvent<Boolean>()
    /**
     * Asks the server whether the non-SANPAY order with this id was paid and posts its
     * isPaySuccess flag to payCompleteEvent.
     */
    fun queryHeliPayResult(orderId: String) {
        showLoading()
        val userInfo = loginHelper.userInfo as UserInfo
        request(
            api.querySdkPayResult(userInfo.userCode, loginHelper.token, orderId),
            object : LoginCallback<HeliOrderPayResultResponse>() {


                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: HeliOrderPayResultResponse) {
                    hideLoading()
                    payCompleteEvent.postValue(t.isPaySuccess)
                }

            }
        )

    }

    /**
     * Dispatches on platformType, so callers need not know which backend is active; the default
     * null bankCode selects the no-bank variant in both paths.
     */
    fun createOrder(bankCode: String? = null) {
        when (platformType) {
            PaywayResponse.SANPAY -> {
                createSandOrder(bankCode)
            }
            else -> {
                createHeliOrder(bankCode)
            }
        }

    }

    /**
     * Queries the SANPAY result only when payType is 3; for other pay types it returns without a
     * request. A failure only hides the loading indicator. A null payResult, or any value other
     * than SUCCESS or FAILURE, leaves currentOrder set, so the next onResume queries again.
     */
    fun querySandPayResult(orderId: String) {
        if (payType.get() == 3) {
            showLoading()
            request(
                api.getOrderPayResult(orderId),
                object : LoginCallback<SandPayResultResponse>() {
                    override fun onFailure(e: Throwable, isNetwork: Boolean) {
                        hideLoading()
                    }

                    override fun onSuccess(t: SandPayResultResponse) {
                        hideLoading()
                        t.payResult?.apply {
                            when (this) {
                                SandPayResultResponse.SUCCESS -> {
                                    //支付成功
                                    currentOrder = null
                                    sandPayEvent.setValue(true)
                                }
                                SandPayResultResponse.FAILURE -> {
                                    //支付失败
                                    currentOrder = null
                                    sandPayEvent.setValue(false)
                                }
                            }
                        }
                    }
                }
            )
        }

    }

   /**
    * Creates the SANPAY order. The bank flag is sent as the string "0" or "1" depending on whether
    * bankCode is null, and a null amount is sent as an empty string.
    */
   fun createSandOrder(bankCode: String?) {
        showLoading()
        val userInfo = loginHelper.userInfo as UserInfo
        request(
            api.sanPay(
                userInfo.userCode,
                loginHelper.token,
                if (bankCode == null) "0" else "1",
                bankCode,
                payWay = payType.get(),
                orderAmount = amount.get() ?: ""
            ), object : LoginCallback<SanOrderResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: SanOrderResponse) {
                    hideLoading()
                    val data = t.data
                    // Fills client-side fields of the returned OrderInfo before it is emitted,
                    // with return_url copied from the server's notifyUrl. When data is null
                    // nothing is filled, currentOrder becomes null and null is posted.
                    data?.apply {
                        scheme = "appsand://"
                        return_url = notifyUrl
                        user_ip = "192_168_100_100"
                        downloadUrl = "http://boot.example/h5/#/pages/boot/boot"
                        path_url = "pages/zf/index?"
                        inputMiniProgramType = "0"
                    }
                    // Remembering the order is what lets onResume query its result when the screen
                    // comes back.
                    setCurrentOrder(data)
                    orderEvent.postValue(data)

                }

            }
        )
    }

    /**
     * Order whose result is still awaited; while it is non-null, each onResume queries it.
     */
    private var currentOrder: OrderInfo? = null
    fun setCurrentOrder(order: OrderInfo?) {
        currentOrder = order
    }

    /**
     * Each resume with a remembered order calls querySandPayResult with its agent_bill_id, subject
     * to that method's payType check.
     */
    override fun onResume() {
        super.onResume()
        currentOrder?.apply {
            querySandPayResult(agent_bill_id)
        }

    }

    val sandPayEvent = SingleLiveEvent<Boolean>()


    /**
     * Confirms payment for an existing order number, sending an empty string when it is null. On
     * success it calls refreshEvent.clear(), and on failure it toasts the error message.
     */
    fun confirmYctPayment(orderNumber: String?) {
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(
            api.payOrder(info.userCode,loginHelper.token,orderNumber ?: ""),
            object : LoginCallback<YctResponse>(){
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                     hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: YctResponse) {
                     hideLoading()
                    refreshEvent.clear()
                }

            }
        )

    }
}
