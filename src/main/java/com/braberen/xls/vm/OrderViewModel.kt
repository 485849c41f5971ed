/*
 * Loads and deletes single orders for the logged-in user held by loginHelper. Both operations read
 * that user's code, send the helper's token, and wrap the request in showLoading and hideLoading.
 * On failure they toast the exception message when one exists. Deletion is sent only after the
 * confirm action of a dialog runs, while a fetched order is delivered through orderInfoEvent.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.AreaManager
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.R
import com.braberen.xls.model.bean.OrderInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.OrderInfoResponse
import com.braberen.xls.model.response.YctResponse

/**
 * 订单信息
 */
class OrderViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter,
    areaHelper: AreaManager
) : BaseBindingViewModel() {
    val orderInfoEvent = SingleLiveEvent<OrderInfo>()

    val deleteEvent = SingleLiveEvent<Unit>()

    /**
     * Nothing is sent until the dialog's confirm action runs, and the order is identified by its
     * moId. On success it shows the success toast and calls deleteEvent.clear().
     */
    fun deleteOrder(orderInfo: OrderInfo){
        showConfirmDialog(R.string.delete_order_tip) {
                showLoading()
                // Because this cast sits inside the confirm action, it is evaluated only after
                // confirmation, and it throws unless the helper holds a UserInfo.
                val info = loginHelper.userInfo as UserInfo
                request(
                    api.deleteOrder(info.userCode,loginHelper.token,orderInfo.moId),
                    object : LoginCallback<YctResponse>(){
                        override fun onFailure(e: Throwable, isNetwork: Boolean) {
                            hideLoading()
                            e.message?.apply {
                                showToast(this)
                            }
                        }

                        override fun onSuccess(t: YctResponse) {
                            hideLoading()
                            showToastRes(R.string.delete_order_success)
                            deleteEvent.clear()
                        }

                    }
                )
            }

    }


    /**
     * Fetches one order by its number and assigns the response's orderInfo to
     * orderInfoEvent.value.
     */
    fun queryOrder(orderNo: String) {
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(
            api.orderInfo(
                info.userCode, loginHelper.token, orderNo
            ),
            object : LoginCallback<OrderInfoResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: OrderInfoResponse) {
                    hideLoading()
                    orderInfoEvent.value = t.orderInfo
                }

            }
        )
    }
}
