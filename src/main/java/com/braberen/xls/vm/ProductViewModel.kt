/*
 * Adds a product to the cart and loads product details by id. submitProductOrder makes the cart
 * request once loginHelper supplies the user and runs an optional action on success. submitProduct
 * and addToCart call it and differ only in that action. Loaded product details are published
 * through productEvent.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.ProductListResponse
import com.braberen.xls.model.response.YctResponse

class ProductViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    val completeEvent = SingleLiveEvent<Unit>()

    /**
     * Runs inside withUserInfo, so the request uses whatever user that helper hands over. An
     * exception thrown synchronously in the block, such as a failed cast, is caught and ignored,
     * with no request and no toast.
     */
    fun submitProductOrder(product: Product, productCount: Int, onSuccess: (() -> Unit)? = null) {
        loginHelper.withUserInfo { user ->
            try {
                val info = user as UserInfo

                showLoading()
                // Sends product.pttId and the count, plus the product's orderType (an empty string
                // when missing), followed by fixed arguments.
                request(
                   api.addToCart(info.userCode,loginHelper.token,
                       product.pttId,productCount,product.orderType ?: "",
                       "8888888888","CN",1,0,1),
                    object : LoginCallback<YctResponse>(){
                        override fun onFailure(e: Throwable, isNetwork: Boolean) {
                            hideLoading()
                            e.message?.apply {
                                showToast(this)
                            }
                        }

                        override fun onSuccess(t: YctResponse) {
                            hideLoading()
                            // The action is optional; when it is null, success only hides the
                            // loading indicator.
                            onSuccess?.invoke()
                        }

                    }
                )
            }catch (e : Exception){

            }
        }

    }

    /**
     * On success, calls completeEvent.clear() instead of showing a toast as addToCart does.
     */
    fun submitProduct(
        product: Product, productCount : Int
    ) {
        submitProductOrder(product, productCount) {
            completeEvent.clear()
        }

    }

    /**
     * Same order flow; the page stays, and says the product is in the cart.
     */
    fun addToCart(product: Product, productCount: Int) {
        submitProductOrder(product, productCount) {
            showToastRes(R.string.add_cart_success)
        }
    }

    val productEvent = SingleLiveEvent<Product>()

    /**
     * Loads the product for pttId and assigns the response's product to productEvent.value.
     */
    fun loadProduct(pttId: Long) {
        showLoading()
        request(
            api.getCartProducts(pttId),
            object : LoginCallback<ProductListResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: ProductListResponse) {
                    hideLoading()
                    productEvent.value = t.product
                }

            }
        )
    }
}
