package com.braberen.xls.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.address.CountDownHelper
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.UnionCardInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.HeliOrderPayResultResponse
import com.braberen.xls.model.response.UnionBindingResponse
import com.braberen.xls.model.response.UnionCardsResponse
import com.braberen.xls.model.response.YctXlsResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel
import reactive.source.RxRequest

/**
 * Card payments: the member's bound cards, paying with one of them, paying with a new card (which
 * binds it), and binding a card. Each asks the server for a verify code first, then confirms with
 * the code and the order the server gave with it.
 */
class UnionPayViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {

    val unionCards = MutableLiveData<ArrayList<UnionCardInfo>>()

    /**
     * Opens the page where a new card is bound.
     */
    val cardManageEvent = SingleLiveEvent<Unit>()

    val phoneField = ObservableField<String>()
    val codeField = ObservableField<String>()

    /**
     * Seconds before another code may be asked for; 0 when one may be asked for now.
     */
    val codeCountDown = MutableLiveData(0L)

    /**
     * Posted when a payment went through.
     */
    val payResult = SingleLiveEvent<Boolean>()

    /**
     * The server's order of the code last sent; the confirmation sends it back.
     */
    private var verifyOrderId: String? = null

    private val countDown = CountDownHelper({ codeCountDown.value = it }, { codeCountDown.value = 0L })

    private val userCode get() = (loginHelper.userInfo as UserInfo).userCode

    fun loadUnionCards() {
        request(api.queryBindCards(userCode, loginHelper.token),
            object : LoginCallback<UnionCardsResponse>() {
                override fun onSuccess(t: UnionCardsResponse) {
                    unionCards.value = t.data ?: ArrayList()
                }

                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    e.message?.apply {
                        showToast(this)
                    }
                }
            })
    }

    /**
     * Flag "1" pays an order, "0" recharges the balance.
     */
    private fun flag(orderId: String?) = if (orderId == null) "0" else "1"

    /**
     * Asks for the code to pay amount with a bound card; bindToken is the order paid for, null for
     * a recharge.
     */
    fun sendPayCode(cardInfo: UnionCardInfo, bindToken: String?, amount: String?, ip: String) {
        sendCode(api.unionPrePay(userCode, loginHelper.token, flag(bindToken), cardInfo.bindId, bindToken,
            phoneField.get(), orderAmount = amount, typeId = ip))
    }

    /**
     * Confirms the bound card's payment with the code typed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun submitPay(cardInfo: UnionCardInfo, bindToken: String?, payMode: Int, ip: String) {
        val orderId = verifyOrderId
        if (orderId == null) {
            showToastRes(R.string.wallet_code_first)
            return
        }
        showLoading()
        request(api.getBindPayResult(userCode, loginHelper.token, orderId, codeField.get() ?: ""), payCallback())
    }

    /**
     * Asks for the code to pay amount with a card not yet bound; the payment binds it.
     */
    fun sendFirstPayCode(name: String, idCard: String, bankCard: String, phone: String, orderId: String?, amount: String?, ip: String) {
        sendCode(api.unionPrePayWithOutBinding(userCode, loginHelper.token, flag(orderId), bankCard, idCard, orderId,
            phone, name, amount, typeId = ip))
    }

    fun submitFirstPay(code: String) {
        val orderId = verifyOrderId
        if (orderId == null) {
            showToastRes(R.string.wallet_code_first)
            return
        }
        showLoading()
        request(api.confirmFirstPay(userCode, loginHelper.token, orderId, code), payCallback())
    }

    /**
     * Asks for the code to bind a card.
     */
    fun sendBindCode(name: String, idCard: String, bankCard: String, phone: String) {
        sendCode(api.bindPayCard(userCode, loginHelper.token, name, bankCard, idCard, phone))
    }

    fun submitBindCard(code: String) {
        val orderId = verifyOrderId
        if (orderId == null) {
            showToastRes(R.string.wallet_code_first)
            return
        }
        showLoading()
        request(api.confirmBindPayCard(userCode, loginHelper.token, orderId, code),
            object : LoginCallback<UnionBindingResponse>() {
                override fun onSuccess(t: UnionBindingResponse) {
                    hideLoading()
                    showToastRes(R.string.wallet_bind_success)
                    navigateBack()
                }

                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }
            })
    }

    /**
     * The server sends the code and answers with the order to confirm; the code button then waits
     * a minute.
     */
    private fun <T : YctXlsResponse<String>> sendCode(call: RxRequest<T>) {
        showLoading()
        request(call, object : LoginCallback<T>() {
            override fun onSuccess(t: T) {
                hideLoading()
                verifyOrderId = t.data
                countDown.start(60)
                showToastRes(R.string.wallet_code_sent)
            }

            override fun onFailure(e: Throwable, isNetwork: Boolean) {
                hideLoading()
                e.message?.apply {
                    showToast(this)
                }
            }
        })
    }

    /**
     * A payment that did not go through stays on the page with a toast.
     */
    private fun <T : HeliOrderPayResultResponse> payCallback() = object : LoginCallback<T>() {
        override fun onSuccess(t: T) {
            hideLoading()
            if (t.isPaySuccess) {
                payResult.value = true
            } else {
                showToastRes(R.string.wallet_pay_unpaid)
            }
        }

        override fun onFailure(e: Throwable, isNetwork: Boolean) {
            hideLoading()
            e.message?.apply {
                showToast(this)
            }
        }
    }

    override fun onCleared() {
        countDown.stop()
        super.onCleared()
    }
}
