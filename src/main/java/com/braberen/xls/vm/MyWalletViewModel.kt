package com.braberen.xls.vm

import androidx.lifecycle.MutableLiveData
import app.address.LoginCallback
import app.address.LoginPresenter
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.WalletResponse
import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * The member's wallet: the balance, read again each time the screen comes back (after a recharge,
 * a transfer or a payment), and the table of withdrawal fees.
 */
class MyWalletViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter,
    application: BaseApplication
) : BaseBindingViewModel() {

    /**
     * The balance as the server writes it, such as "12.50".
     */
    val balance = MutableLiveData<String>()

    /**
     * The rows of the fee table: an amount range and its fee.
     */
    val serviceFees = MutableLiveData<ArrayList<Pair<String, String>>>()

    init {
        val ranges = application.resources.getStringArray(R.array.wallet_tx_fee_ranges)
        val fees = application.resources.getStringArray(R.array.wallet_tx_fees)
        serviceFees.value = ArrayList(ranges.zip(fees))
    }

    fun loadBalance() {
        if (!loginHelper.isLoggedIn) return
        val info = loginHelper.userInfo as UserInfo
        request(api.getBalance(info.userCode, loginHelper.token),
            object : LoginCallback<WalletResponse>() {
                override fun onSuccess(t: WalletResponse) {
                    balance.value = t.balance
                }

                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    e.message?.apply {
                        showToast(this)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        loadBalance()
    }
}
