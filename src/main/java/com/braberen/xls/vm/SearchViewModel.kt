/*
 * Runs one search per call. A blank keyword only shows a hint toast. A logged-in member's
 * orderType, userCode and token go with the request, while a guest sends orderType 1 and empty
 * strings. Only the first page is asked for, holding up to PAGE_SIZE (30) items, and the whole
 * list is posted to productsEvent.
 */
package com.braberen.xls.vm

import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.ProductListResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * The search page: the products whose name holds the keyword.
 */
class SearchViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {

    /** The products found */
    val productsEvent = SingleLiveEvent<ArrayList<Product>>()

    fun search(keyword: String) {
        // The keyword is trimmed before the check, so a keyword of only spaces counts as empty.
        val tradeName = keyword.trim()
        if (tradeName.isEmpty()) {
            showToastRes(R.string.search_hint)
            return
        }
        var orderType = 1
        var userCode = ""
        var token = ""
        if (loginHelper.isLoggedIn) {
            // The cast throws if userInfo is not this app's UserInfo.
            val info = loginHelper.userInfo as UserInfo
            orderType = info.orderType
            userCode = info.userCode
            token = loginHelper.token
        }
        showLoading()
        request(api.searchProducts(userCode, token, orderType, 1, PAGE_SIZE, tradeName), object : LoginCallback<ProductListResponse>() {
            override fun onFailure(e: Throwable, isNetworkError: Boolean) {
                hideLoading()
                e.message?.apply { showToast(this) }
            }

            override fun onSuccess(t: ProductListResponse) {
                hideLoading()
                productsEvent.value = t.products
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
