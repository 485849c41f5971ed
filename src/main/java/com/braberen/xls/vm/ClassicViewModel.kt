package com.braberen.xls.vm

import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.Product
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.CategoryResponse
import com.braberen.xls.model.response.ProductListResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel

/**
 * The classic page: the categories, and the products of the chosen one page by page.
 */
class ClassicViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {

    var categories: ArrayList<Category>? = null
    private var selectedCategory: Category? = null
    // User code and member level the categories were loaded for
    private var userKey: String? = null
    private var page = 1

    /** A page of the chosen category's products */
    val productsEvent = SingleLiveEvent<BaseViewModel.ListResult<Product>>()

    /** A request failed; its message was shown */
    val toastEvent = SingleLiveEvent<String>()

    /** The categories were loaded */
    val categoriesEvent = SingleLiveEvent<Unit>()

    private fun currentUserKey(): String {
        if (!loginHelper.isLoggedIn) return "-1"
        val info = loginHelper.userInfo as UserInfo
        return "${info.userCode}-${info.orderType}"
    }

    fun loadCategories() {
        userKey = currentUserKey()
        val userCode = (loginHelper.userInfo as? UserInfo)?.userCode ?: ""
        showLoading()
        request(api.getProductCategories(userCode), object : LoginCallback<CategoryResponse>() {
            override fun onFailure(e: Throwable, retry: Boolean) {
                hideLoading()
                e.message?.apply { showToast(this) }
                toastEvent.value = e.message
            }

            override fun onSuccess(t: CategoryResponse) {
                hideLoading()
                categories = t.data?.category
                categoriesEvent.value = Unit
            }
        })
    }

    /**
     * Shows the first page of the category's products.
     */
    fun selectCategory(category: Category) {
        selectedCategory = category
        loadProducts(true)
    }

    fun loadProducts(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        var orderType = 1
        var userCode: String? = null
        var token: String? = null
        if (loginHelper.isLoggedIn) {
            val info = loginHelper.userInfo as UserInfo
            orderType = info.orderType
            userCode = info.userCode
            token = loginHelper.token
        }
        request(
            api.classic(userCode, token, orderType, categoryIds = selectedCategory?.id, pageNum = page, pageSize = PAGE_SIZE),
            object : LoginCallback<ProductListResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    if (!refresh) --page
                    e.message?.apply { showToast(this) }
                    toastEvent.value = e.message
                }

                override fun onSuccess(t: ProductListResponse) {
                    val products = t.products
                    productsEvent.value = BaseViewModel.ListResult(refresh, products, products.size >= PAGE_SIZE)
                }
            })
    }

    /**
     * The member level decides the prices, so the categories are loaded again when none are shown
     * or the user changed since they were loaded.
     */
    fun refreshUserInfo() {
        if (categories.isNullOrEmpty() || userKey != currentUserKey()) {
            loadCategories()
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
