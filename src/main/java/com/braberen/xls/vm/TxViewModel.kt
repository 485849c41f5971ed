package com.braberen.xls.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.TxRecord
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.TxRecordResponse
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * Withdrawals: the form that asks for one, and the records of those asked for, a page at a time.
 * The form's layout binds its amount input to keyword and its pay password input to amount.
 */
class TxViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {

    val enabled = ObservableField(false)

    /**
     * The amount to withdraw, whole yuan.
     */
    val keyword = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            validate()
        }
    }

    /**
     * The pay password.
     */
    val amount = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            validate()
        }
    }

    val balance = ObservableField<String>()

    /**
     * Posted when the withdrawal was asked for.
     */
    val txEvent = SingleLiveEvent<Unit>()

    val txRecordResult = MutableLiveData<ListResult<TxRecord>>()

    /**
     * The error of a records page that failed; the toast itself goes through the base's toast.
     */
    val toastEvent = SingleLiveEvent<String>()

    /**
     * The last records page read.
     */
    private var pageNum = 1

    private fun validate() {
        enabled.set((keyword.get()?.trim()?.toLongOrNull() ?: 0L) > 0L && !amount.get().isNullOrEmpty())
    }

    fun submit() {
        val money = keyword.get()?.trim()?.toLongOrNull() ?: return
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(api.saveWithdrawNote(info.userCode, loginHelper.token, money, amount.get() ?: ""),
            object : LoginCallback<YctResponse>() {
                override fun onSuccess(t: YctResponse) {
                    hideLoading()
                    showToastRes(R.string.wallet_tx_success)
                    txEvent.clear()
                }

                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }
            })
    }

    fun loadTxRecords(refresh: Boolean) {
        val page = if (refresh) 1 else pageNum + 1
        val info = loginHelper.userInfo as UserInfo
        request(api.getWithdrawRecords(info.userCode, loginHelper.token, page, PAGE_SIZE),
            object : LoginCallback<TxRecordResponse>() {
                override fun onSuccess(t: TxRecordResponse) {
                    pageNum = page
                    val records = t.getTxRecord()
                    // A full page means another one may follow.
                    txRecordResult.value = ListResult(refresh, records, records.size >= PAGE_SIZE)
                }

                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    val message = e.message ?: ""
                    showToast(message)
                    toastEvent.value = message
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
