/*
 * Fetches the parcels of one order number for the logged-in member and exposes them as LiveData. A
 * failure is reported both as a toast and through errorMessage.
 */
package com.braberen.xls.vm

import androidx.lifecycle.MutableLiveData
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.model.bean.ExpInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.ExpResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * 物流: the parcels of an order.
 */
class ExpListViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    val expInfoList = MutableLiveData<ArrayList<ExpInfo>>()

    val errorMessage = SingleLiveEvent<String>()

    fun loadExpList(orderNo: String) {
        // Throws if no UserInfo is stored, so call this only after login.
        val info = loginHelper.userInfo as UserInfo
        request(
            api.getLogistics(info.userCode, loginHelper.token, orderNo),
            object : LoginCallback<ExpResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    // An exception without a message still posts an empty string, so observers
                    // always hear of the failure, while the toast is skipped.
                    errorMessage.value = e.message ?: ""
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: ExpResponse) {
                    hideLoading()
                    expInfoList.value = t.getExp()
                }
            }
        )
    }
}
