package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.FrgMyWalletBinding
import app.network.api.FactoryProvider
import com.braberen.xls.R
import com.braberen.xls.vm.MyWalletViewModel
import com.ralvanix.core.view.BaseBindingFragment

/**
 * 我的钱包: the balance, and the ways to recharge, transfer, withdraw and see the balance detail.
 */
class MyWalletFragment : BaseBindingFragment<FrgMyWalletBinding>() {

    private val viewModel by viewModels<MyWalletViewModel> { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_my_wallet

    override fun loadData() {
        super.loadData()
        // The view model reads the balance again on every resume, so it is current after a
        // recharge, a transfer or a withdrawal.
        viewModel.balance.observe(this, Observer { mBinding.tvBalance.text = it })
        mBinding.tvRecharge.setOnClickListener {
            findNavController().navigate(MyWalletFragmentDirections.actionWalletToRecharge())
        }
        mBinding.tvTransfer.setOnClickListener {
            findNavController().navigate(MyWalletFragmentDirections.actionWalletToTransfer())
        }
        mBinding.tvTx.setOnClickListener {
            findNavController().navigate(MyWalletFragmentDirections.actionWalletToTx())
        }
        mBinding.tvDetail.setOnClickListener {
            findNavController().navigate(MyWalletFragmentDirections.actionWalletToDetail())
        }
    }
}
