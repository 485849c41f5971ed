package com.braberen.xls.vm

import androidx.lifecycle.MutableLiveData
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.bean.WalletDetail
import com.braberen.xls.model.response.WalletDetailResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * The balance detail, a page at a time: a refresh reads the first page again, a load-more the page
 * after the last one read.
 */
class DetailViewModel(
    private val api: ApiService,
    private val loginHelper: LoginPresenter
) : BaseBindingViewModel() {

    val walletDetailResult = MutableLiveData<ListResult<WalletDetail>>()

    /**
     * The error of a page that failed; the toast itself goes through the base's toast.
     */
    val toastEvent = SingleLiveEvent<String>()

    /**
     * The last page read.
     */
    private var pageNum = 1

    fun loadDetails(refresh: Boolean) {
        val page = if (refresh) 1 else pageNum + 1
        val info = loginHelper.userInfo as UserInfo
        request(api.getBalanceDetail(info.userCode, loginHelper.token, page, PAGE_SIZE),
            object : LoginCallback<WalletDetailResponse>() {
                override fun onSuccess(t: WalletDetailResponse) {
                    pageNum = page
                    val details = t.walletDetails
                    // A full page means another one may follow.
                    walletDetailResult.value = ListResult(refresh, details, details.size >= PAGE_SIZE)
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
