/*
 * Holds the home screen's state: a category list fetched from getHome, a selected category whose
 * products are rebuilt locally from that cached list, and two independent paged product streams
 * (category-filtered loadProducts and unfiltered refreshProducts). On each resume, syncUserInfo
 * refreshes member data and then checkUserChange reloads categories if the user code or member
 * level changed. Results and errors are published through paired SingleLiveEvent fields. The class
 * is registered on EventBus between onCreate and onDestroy, so a login event restarts the
 * unfiltered stream from page 1.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.Product
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.LoginEvent
import com.braberen.xls.model.response.HomeResponse
import com.braberen.xls.model.response.ProductListResponse
import com.braberen.xls.model.response.UpdateUserInfoResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModel constructor(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) :
    BaseBindingViewModel() {
    /**
     * Replaced only by a successful loadCategories; filterProductsByCategory reads it, and
     * checkUserChange treats null or empty as needing a load.
     */
    var categories: ArrayList<Category>? = null
    // User code and member level the categories were loaded for
    private var userKey: String? = null
    var selectedCategory: Category? = null
        set(value) {
            // Re-selecting the same category does nothing, so paging is not reset and the list is
            // not rebuilt.
            if (field == value) {
                return
            }
            field = value
            // A new selection resets category paging to page 1 and rebuilds productsData from the
            // cached categories without a request; clearing the selection fetches categories
            // again.
            if (null != value) {
                page = 1
                filterProductsByCategory()
            } else {
                loadCategories()
            }
        }

    val refreshProductsResult = SingleLiveEvent<BaseViewModel.ListResult<Product>>()
    val refreshError = SingleLiveEvent<String>()
    /**
     * Kept apart from page so the unfiltered stream and the category stream page independently.
     */
    private var refreshPage = 1

    val categoriesResult = SingleLiveEvent<ArrayList<Category>>()
    val categoriesError = SingleLiveEvent<String>()
    private var page = 1

    val loadProductsResult = SingleLiveEvent<BaseViewModel.ListResult<Product>>()
    val loadError = SingleLiveEvent<String>()
    /**
     * Walks categories in order: each category with banners adds one banner-only Product row and
     * the walk goes on, other non-matching categories are skipped, and the first category whose id
     * matches the selection adds all its subcategories' products and ends the walk. Example:
     * [bannerCat, A, B, bannerCat2] with B selected gives [bannerRow, B's products], and
     * bannerCat2 is never reached. A category with banners is never treated as the match.
     */
    fun filterProductsByCategory() {
        val cat = categories
        if (null != cat) {
            val products = ArrayList<Product>()
            for (category in cat) {
                if (null != category.banners) {
                    val bannerRow = Product()
                    bannerRow.banners = category.banners
                    products.add(bannerRow)
                    continue
                } else if (category.id != selectedCategory?.id) {
                    continue
                } else {
                    val subCategory = category.subCategory
                    if (null != subCategory) {
                        for (realCategory in subCategory) {
                            val subProducts = realCategory.products
                            if (null != subProducts) {
                                products.addAll(subProducts)
                            }
                        }
                    }
                }
                // Reached only from the matching branch, because every other branch continues.
                break
            }
            productsData.value = products
        } else {
            loadError.clear()
        }
    }

    val productsData = SingleLiveEvent<ArrayList<Product>>()
    /**
     * A refresh restarts at page 1 and shows the loading state; otherwise page is advanced before
     * the request, with 10 items per page.
     */
    fun loadProducts(refresh: Boolean) {
        if (refresh) {
            page = 1
            showLoading()
        } else {
            page++
        }
        // Logged-out requests use order type 1 and send no user code or token.
        var orderWay = 1
        var userCode: String? = null
        var token: String? = null
        if (loginHelper.isLoggedIn) {
            val info = loginHelper.userInfo as UserInfo
            orderWay = info.orderType
            userCode = info.userCode
            token = loginHelper.token
        }
        request(
            api.home(userCode, token, categoryIds = selectedCategory?.id, orderType = orderWay, pageNum = page, pageSize = 10),
            object : LoginCallback<ProductListResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    hideLoading()
                    loadError.value = e.message
                    e.message?.apply { showToast(this) }
                    // A failed load-more steps page back, so the next attempt asks for the same
                    // page.
                    if (!refresh) --page
                }

                override fun onSuccess(response: ProductListResponse) {
                    hideLoading()
                    val products = response.products
                    // Example: [banner, p1..p20] after a refresh becomes [banner, q1..q10], with
                    // q1..q10 being the new first page.
                    if (refresh) {
                        // A refresh shows the first page again under the banner row
                        productsData.value = ArrayList(productsData.value?.filter { it.banners != null } ?: emptyList())
                            .apply { addAll(products) }
                    }
                    // A full page of 10 reports that more may follow; fewer than 10 marks the end.
                    loadProductsResult.setValue(
                        BaseViewModel.ListResult(
                            refresh,
                            products,
                            products.size >= 10
                        )
                    )
                }

            })
    }

    /**
     * userKey is recorded before the request, so it reflects the user at request time even if the
     * request fails; a logged-out user sends an empty user code.
     */
    fun loadCategories(needLoading: Boolean = true) {
        var userCode: String? = null
        var key = "-1"
        if (loginHelper.isLoggedIn) {
            val info = loginHelper.userInfo as UserInfo
            userCode = info.userCode
            // Example: user code "U1" gives "U1-4" for a VIP and "U1-1" otherwise; the same format
            // is rebuilt in checkUserChange.
            key = "${info.userCode}-${if (info.isVip) 4 else 1}"
        }
        userKey = key

        request(api.getHome(userCode ?: ""), object : LoginCallback<HomeResponse>() {
            override fun onFailure(e: Throwable, retry: Boolean) {
                e.message?.apply { showToast(this) }
                categoriesError.value = e.message
            }

            override fun onSuccess(t: HomeResponse) {
                // categories is assigned before the event fires, so observers that read categories
                // see the new list.
                categories = t.getCategory(needLoading)
                categoriesResult.value = categories
            }

        })
    }

    /**
     * Pages through products without a category filter; the order type is 4 for VIP users and 1
     * otherwise, and paging follows the same rules as loadProducts.
     */
    fun refreshProducts(refresh: Boolean) {
        var orderWay = 1
        var userCode: String? = null
        var token: String? = null
        if (loginHelper.isLoggedIn) {
            val info = loginHelper.userInfo as UserInfo
            orderWay = if (info.isVip) 4 else 1
            userCode = info.userCode
            token = loginHelper.token
        }
        if (refresh) {
            refreshPage = 1
        } else {
            refreshPage++
        }
        request(
            api.home(userCode, token, orderType = orderWay, pageNum = refreshPage, pageSize = 10),
            object : LoginCallback<ProductListResponse>() {
                override fun onSuccess(t: ProductListResponse) {
                    val products = t.products
                    // Same end-of-list rule: fewer than 10 products means no more pages.
                    refreshProductsResult.setValue(BaseViewModel.ListResult(refresh, products, products.size >= 10))
                }

                override fun onFailure(e: Throwable, retry: Boolean) {
                    // A failed next page is asked for again by the next load-more.
                    if (!refresh) refreshPage--
                    e.message?.apply { showToast(this) }
                    refreshError.value = e.message
                }
            })
    }

    /**
     * With no categories it always loads; otherwise it reloads only when the user key differs, so
     * repeated resumes by the same user send no category request.
     */
    fun checkUserChange() {
        if (categories.isNullOrEmpty()) {
            loadCategories()
        } else {
            var key = "-1"
            if (loginHelper.isLoggedIn) {
                val info = loginHelper.userInfo as UserInfo
                key = "${info.userCode}-${if (info.isVip) 4 else 1}"
            }
            if (userKey != key) {
                userKey = key
                loadCategories()
            }
        }
    }

    /**
     * Both paths end in checkUserChange, so a member level returned by the server (for example,
     * becoming VIP) changes the key and triggers a category reload.
     */
    fun syncUserInfo() {
        if (!loginHelper.isLoggedIn) {
            checkUserChange()
            return
        }
        val info = loginHelper.userInfo as UserInfo
        val userCode = info.userCode
        request(api.getMemberInfo(userCode, loginHelper.token),
            object : LoginCallback<UpdateUserInfoResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    // The check still runs, using the stored user info.
                    checkUserChange()
                }

                override fun onSuccess(t: UpdateUserInfoResponse) {
                    // Stored user info is replaced with the merged result before the key is
                    // recomputed.
                    loginHelper.userInfo = t.updateUserInfo(info)
                    checkUserChange()
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLogin(event: LoginEvent) {
        // Runs on the main thread whatever the event's result, restarting the unfiltered stream
        // from page 1.
        refreshProducts(true)
    }

    override fun onCreate() {
        super.onCreate()
        // Needed for handleLogin to receive events; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        syncUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
