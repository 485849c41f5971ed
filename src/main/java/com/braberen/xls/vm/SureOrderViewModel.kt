/*
 * Commits an order in two requests. commitOrder sends the chosen address's fabId, which is null
 * when no address is set. orderInfo then fetches the order by the number that comes back. The
 * loading indicator stays shown across both requests and is hidden by whichever request ends the
 * chain. order is filled before orderCreated is posted, so an observer of the event can read it.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.model.bean.AddressInfo
import com.braberen.xls.model.bean.OrderInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.CommitOrderResponse
import com.braberen.xls.model.response.OrderInfoResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel
import java.math.BigDecimal

/**
 * 确认订单: the address the order goes to, its total, and committing it.
 */
class SureOrderViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    val addressField = ObservableField<AddressInfo>()
    val totalPriceField = ObservableField<BigDecimal>()

    /**
     * The committed order as the server keeps it (its id and amount are what the payment needs).
     */
    var order: OrderInfo? = null

    /**
     * The number of the committed order.
     */
    val orderCreated = SingleLiveEvent<String>()

    fun commit() {
        showLoading()
        // info is read once and passed on to loadOrder, so both requests go out for the same
        // member.
        val info = loginHelper.userInfo as UserInfo
        request(
            api.commitOrder(info.userCode, loginHelper.token, addressField.get()?.fabId),
            object : LoginCallback<CommitOrderResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: CommitOrderResponse) {
                    // There is no hideLoading here, because loadOrder hides the indicator when its
                    // own request ends.
                    loadOrder(info, t.getOrderNo())
                }
            }
        )
    }

    /**
     * This is reached only after a commit succeeds, and it runs while the commit's loading
     * indicator is still shown.
     */
    private fun loadOrder(info: UserInfo, orderNo: String) {
        request(
            api.orderInfo(info.userCode, loginHelper.token, orderNo),
            object : LoginCallback<OrderInfoResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: OrderInfoResponse) {
                    hideLoading()
                    order = t.orderInfo
                    orderCreated.value = orderNo
                }
            }
        )
    }
}
