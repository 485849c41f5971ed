/*
 * Drives the cart screen: loadCart fills cartProducts, and each line action sends one request with
 * the member's user code and token. Changing a quantity takes two steps. showQtyDialog hands the
 * line and a callback to the screen through alterCount, and the screen answers with updateCount.
 * The callback runs only after the server accepts the change. Deleting a line reloads the cart
 * without a loading indicator.
 */
package com.braberen.xls.vm

import androidx.lifecycle.MutableLiveData
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.model.bean.CartProduct
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.CartProductsResponse
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * 购物车: the cart's lines, their quantities (0 deletes a line), and settling the cart into an
 * order to confirm.
 */
class CartViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    /**
     * On each successful load, the whole list is replaced; this class never edits it in place.
     */
    val cartProducts = MutableLiveData<ArrayList<CartProduct>>()

    /**
     * Set to an empty string when the failure has no message, so observers still learn that the
     * load failed.
     */
    val errorMessage = SingleLiveEvent<String>()

    /**
     * A quantity changed, so the total is to be summed again.
     */
    val priceChanged = SingleLiveEvent<Unit>()

    val settleSuccess = SingleLiveEvent<Unit>()

    /**
     * Asks the screen for a new quantity of a line; the callback shows the quantity once changed.
     */
    val alterCount = SingleLiveEvent<Pair<CartProduct, (Int) -> Unit>>()

    fun loadCart(showLoading: Boolean) {
        // Passing false, as deleteProduct does, reloads without a loading indicator; hideLoading
        // still runs on both outcomes.
        if (showLoading) showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(
            api.cartList(info.userCode, loginHelper.token),
            object : LoginCallback<CartProductsResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    errorMessage.value = e.message ?: ""
                    // The toast appears only when there is a message, unlike errorMessage, which
                    // is set on every failure.
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: CartProductsResponse) {
                    hideLoading()
                    cartProducts.value = t.getCartProducts()
                }
            }
        )
    }

    fun showQtyDialog(item: CartProduct, callback: (Int) -> Unit) {
        // Nothing is sent to the server here; the screen has to call updateCount with the chosen
        // quantity.
        alterCount.value = Pair(item, callback)
    }

    fun updateCount(item: CartProduct, count: Int, callback: () -> Unit) {
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(
            api.editCartQuantity(info.userCode, loginHelper.token, item.sclId, count),
            object : LoginCallback<YctResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: YctResponse) {
                    hideLoading()
                    // The callback runs before the price event, so the new quantity is shown
                    // first. On failure neither runs, and the old quantity stays.
                    callback()
                    priceChanged.clear()
                }
            }
        )
    }

    /**
     * Removes the line from the cart, then loads the cart again.
     */
    fun deleteProduct(item: CartProduct) {
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(
            api.deleteCartProduct(info.userCode, loginHelper.token, item.sclId, item.scId),
            object : LoginCallback<YctResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: YctResponse) {
                    hideLoading()
                    // Reloads with false because the loading indicator shown for the delete has
                    // just been hidden.
                    loadCart(false)
                }
            }
        )
    }

    /**
     * Turns the cart into the order to confirm.
     */
    fun settle() {
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(
            api.genOrder(info.userCode, loginHelper.token),
            object : LoginCallback<YctResponse>() {
                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(t: YctResponse) {
                    // On failure, only a toast appears and settleSuccess is not touched.
                    hideLoading()
                    settleSuccess.clear()
                }
            }
        )
    }
}
