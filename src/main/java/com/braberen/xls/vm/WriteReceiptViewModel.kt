/*
 * Backs the invoice form. initData asks for the member's latest invoice of the current invoiceType
 * and copies its values into the fields. commit sends every field, the address's fabId and the
 * order number. A failed prefill shows nothing and leaves the form as it was. A successful commit
 * shows a toast, calls clear on commitSuccess and navigates back.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.AddressInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.ReceiptInfoRespoonse
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * 申请开票: the invoice form of an order. The choices are 1 or 2: invoice type normal / special,
 * title person / company, content product details / product categories.
 */
class WriteReceiptViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    /**
     * Each of the three choices starts at 1.
     */
    val invoiceType = ObservableField<Int>(1)
    val invoiceTitle = ObservableField<Int>(1)
    val content = ObservableField<Int>(1)
    val comName = ObservableField<String>()
    val email = ObservableField<String>()
    val taxNum = ObservableField<String>()
    val officePhone = ObservableField<String>()
    val officeAddress = ObservableField<String>()
    val bankAddress = ObservableField<String>()
    val bankcard = ObservableField<String>()

    /**
     * Where the invoice is sent.
     */
    val addressInfo = ObservableField<AddressInfo>()

    val commitSuccess = SingleLiveEvent<Unit>()

    /**
     * Fills the form with the member's last invoice, when there is one.
     */
    fun initData() {
        val info = loginHelper.userInfo as UserInfo
        request(
            api.getNewInvoice(info.userCode, loginHelper.token, invoiceType.get()),
            object : LoginCallback<ReceiptInfoRespoonse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                }

                override fun onSuccess(t: ReceiptInfoRespoonse) {
                    t.data?.apply {
                        // Inside apply, the bare names refer to the response data, so the fields
                        // are reached through the qualified this. The three choices are
                        // overwritten only when the server gives a value, so a missing one keeps
                        // the current choice. The text fields below are set even to null, which
                        // clears them.
                        invoiceType?.let { this@WriteReceiptViewModel.invoiceType.set(it) }
                        invoiceTitle?.let { this@WriteReceiptViewModel.invoiceTitle.set(it) }
                        content?.let { this@WriteReceiptViewModel.content.set(it) }
                        this@WriteReceiptViewModel.comName.set(comName)
                        this@WriteReceiptViewModel.email.set(email)
                        this@WriteReceiptViewModel.taxNum.set(taxNum)
                        this@WriteReceiptViewModel.officePhone.set(officePhone)
                        this@WriteReceiptViewModel.officeAddress.set(officeAddress)
                        this@WriteReceiptViewModel.bankAddress.set(bankAddress)
                        this@WriteReceiptViewModel.bankcard.set(bankcard)
                    }
                }
            }
        )
    }

    /**
     * Sends the invoice request of the order numbered orderNo, then goes back.
     */
    fun commit(orderNo: String) {
        // Nothing is checked before sending, so any field may go out as null.
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        // The arguments follow the order that commitReeipt takes, not the order of the fields. For
        // example, taxNum comes before invoiceType, and content goes last, after the address's
        // fabId.
        request(
            api.commitReeipt(
                info.userCode, loginHelper.token, orderNo, comName.get(), taxNum.get(), invoiceType.get(),
                invoiceTitle.get(), email.get(), officePhone.get(), officeAddress.get(), bankAddress.get(),
                bankcard.get(), addressInfo.get()?.fabId, content.get()
            ),
            object : LoginCallback<YctResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: YctResponse) {
                    hideLoading()
                    showToastRes(R.string.commit_receipt_success)
                    commitSuccess.clear()
                    navigateBack()
                }
            }
        )
    }
}
