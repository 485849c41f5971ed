/*
 * Loads the recommendation awards 10 at a time. A refresh asks for page 1; otherwise it asks for
 * the page after the last one that loaded. page moves only on success, so a failed load can be
 * repeated with the same number. Each result is posted as a ListResult holding the refresh flag,
 * the items and whether the page was full.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel
import com.braberen.xls.model.bean.ShareAward
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.ShareAwardResponse

/**
 * 推荐奖励: the member's awards for the orders of the members it recommended, page by page.
 */
class ShareAwardViewModel(private val api: ApiService, val loginHelper: LoginPresenter) : BaseBindingViewModel() {

    val shareAwardResult = SingleLiveEvent<BaseViewModel.ListResult<ShareAward>>()
    val errorMessage = SingleLiveEvent<String>()
    private var page = 1

    fun loadShareAward(refresh: Boolean) {
        val info = loginHelper.userInfo as UserInfo
        val pageNum = if (refresh) 1 else page + 1
        request(api.getRecommendBonus(info.userCode, loginHelper.token, pageNum, PAGE_SIZE),
            object : LoginCallback<ShareAwardResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    // errorMessage gets the message as it is, even when it is null. The toast
                    // shows only a non-null message.
                    errorMessage.value = e.message
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: ShareAwardResponse) {
                    page = pageNum
                    val awards = t.getShareAward()
                    // For example, 10 awards give true for the last argument and 7 awards give
                    // false.
                    shareAwardResult.value = BaseViewModel.ListResult(refresh, awards, awards.size >= PAGE_SIZE)
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
