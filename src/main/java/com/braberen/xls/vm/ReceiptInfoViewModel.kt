/*
 * Loads invoice data for one order into the bindable receiptInfo field. The user code and token
 * come from loginHelper. A failure toasts the exception message and leaves receiptInfo unchanged.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.model.bean.ReceiptInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.ReceiptInfoRespoonse

class ReceiptInfoViewModel(
    private val api: ApiService,
    private val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    val receiptInfo = ObservableField<ReceiptInfo>()
    /**
     * A null orderNo is sent as an empty one.
     */
    fun loadReceiptInfo(orderNo: String?) {
        showLoading()
        // The cast throws unless loginHelper holds a UserInfo.
        val info = loginHelper.userInfo as UserInfo
        request(
            api.getInvoice(info.userCode, loginHelper.token, orderNo ?: ""),
            object : LoginCallback<ReceiptInfoRespoonse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(response: ReceiptInfoRespoonse) {
                    // Replaces any previously loaded receipt, and the field is set before
                    // hideLoading is called.
                    receiptInfo.set(response.data)
                    hideLoading()
                }

            }
        )
    }
}
