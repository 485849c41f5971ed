/*
 * Loads two things for the logged-in member: the count of recommended members at each level, and,
 * page by page, the members of a chosen level. Both calls send the member's code and token. A
 * failure posts its message to errorMessage and shows it as a toast.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel
import com.braberen.xls.model.bean.Friends
import com.braberen.xls.model.bean.FriendsType
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.FriendsResponse
import com.braberen.xls.model.response.FriendsTypeResponse

/**
 * 我的好友: how many members the member recommended at each level, and the members of one level,
 * page by page.
 */
class FriendsViewModel(private val api: ApiService, val loginHelper: LoginPresenter) : BaseBindingViewModel() {

    val friendsTypeResult = SingleLiveEvent<ArrayList<FriendsType>>()
    val friendsResult = SingleLiveEvent<BaseViewModel.ListResult<Friends>>()
    val errorMessage = SingleLiveEvent<String>()
    /**
     * The last page that loaded. It changes only in onSuccess, so a failed load-more leaves it and
     * a retry asks for the same page again.
     */
    private var page = 1

    fun loadFriendsType() {
        val info = loginHelper.userInfo as UserInfo
        showLoading()
        request(api.getMemberCount(info.userCode, loginHelper.token),
            object : LoginCallback<FriendsTypeResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    hideLoading()
                    // Posts the raw message, which may be null.
                    errorMessage.value = e.message
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: FriendsTypeResponse) {
                    hideLoading()
                    friendsTypeResult.value = t.getFriendsType()
                }
            })
    }

    fun loadFriends(refresh: Boolean, memberLevel: Int?) {
        val info = loginHelper.userInfo as UserInfo
        // Example: after pages 1 and 2 have loaded, page is 2 and a load-more asks for 3. A
        // refresh asks for 1 and, once it succeeds, sets page back to 1.
        val pageNum = if (refresh) 1 else page + 1
        request(api.getMemberList(info.userCode, loginHelper.token, pageNum, PAGE_SIZE, memberLevel),
            object : LoginCallback<FriendsResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    errorMessage.value = e.message
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: FriendsResponse) {
                    page = pageNum
                    val friends = t.getFriends()
                    // More is assumed only when a full page came back: 10 friends suggest more, 7
                    // end the list. A total that is an exact multiple of 10 costs one more
                    // request.
                    friendsResult.value = BaseViewModel.ListResult(refresh, friends, friends.size >= PAGE_SIZE)
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
