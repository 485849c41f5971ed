/*
 * Pages through the logged-in member's orders filtered by one status. Each page is published as a
 * one-shot ListResult, and each failure as errorMessage plus a toast. pageNum holds the last page
 * that succeeded, so a load-more steps forward from it and a failure leaves it unchanged.
 */
package com.braberen.xls.vm

import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.model.bean.OrderInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.OrderInfoResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * The orders of one status, page by page (status 0 lists them all).
 */
class OrderListViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    val ordersResult = SingleLiveEvent<ListResult<OrderInfo>>()

    val errorMessage = SingleLiveEvent<String>()

    private var pageNum = 1

    /**
     * A refresh loads the first page again; otherwise the next page is loaded.
     */
    fun loadOrders(refresh: Boolean, status: Int) {
        val page = if (refresh) 1 else pageNum + 1
        val info = loginHelper.userInfo as UserInfo
        request(
            api.orders(info.userCode, loginHelper.token, if (status == 0) null else status, page, PAGE_SIZE),
            object : LoginCallback<OrderInfoResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    // A message-less error still posts an empty string, so observers are always
                    // told.
                    errorMessage.value = e.message ?: ""
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: OrderInfoResponse) {
                    hideLoading()
                    pageNum = page
                    val orders = t.getOrders()
                    // A full page of 10 orders marks that more may follow, while 4 orders mark the
                    // end of the list.
                    ordersResult.value = ListResult(refresh, orders, orders.size >= PAGE_SIZE)
                }
            }
        )
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
