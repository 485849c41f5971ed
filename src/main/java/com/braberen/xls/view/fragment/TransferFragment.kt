/*
 * Lets the user send money to another member. loadData binds TransferViewModel to the layout and
 * copies the MyWalletViewModel balance into it. The submit button asks for confirmation first, and
 * only the dialog's confirm action records an analytics event and calls submitTransfer.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ralvanix.core.view.BaseBindingFragment
import com.umeng.analytics.MobclickAgent
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgTransferBinding
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.vm.MyWalletViewModel
import com.braberen.xls.vm.TransferViewModel

/**
 * 转账
 */
class TransferFragment : BaseBindingFragment<FrgTransferBinding>() {

    /**
     * Both view models are scoped to this fragment through viewModels, so the wallet model here is
     * a separate instance from any that other screens hold.
     */
    private val viewModel:TransferViewModel by viewModels { FactoryProvider.provideFactory(this) }
    private val walletViewModel:MyWalletViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel
        // Observed with the fragment as lifecycle owner; each balance emission overwrites the
        // observable balance the layout reads.
        walletViewModel.balance.observe(this, Observer {
            viewModel.balance.set(it)
        })

        mBinding.btnSubmit.setOnClickListener {
            // The confirmation text is formatted with the current amount and memberCode. Nothing
            // is sent unless rightAction runs. The analytics map treats the logged-in userInfo as
            // a UserInfo for the sender's code.
            showCommonDialog(getString(R.string.sure_to_zz,viewModel.amount.get(),viewModel.memberCode.get()),
            rightAction = {
                MobclickAgent.onEventObject(requireContext(),"transferMoney",
                    mapOf("money" to viewModel.amount.get().toString(),
                        "userCode" to (viewModel.loginHelper.userInfo as UserInfo).userCode,
                        "toUserCode" to viewModel.memberCode.get().toString()))
                viewModel.submitTransfer()
            })
        }
    }

    override fun getLayoutRes(): Int = R.layout.frg_transfer

}
