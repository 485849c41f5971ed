package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.FrgUnionPayDirectBinding
import app.network.api.FactoryProvider
import com.braberen.xls.R
import com.braberen.xls.vm.UnionPayViewModel
import com.ralvanix.core.view.BaseBindingFragment

/**
 * Binding a new card to pay with: the holder's name, ID number, card number and phone, then the
 * code sent to that phone. Once bound it goes back to the card list.
 */
class UnionPayDirectFragment : BaseBindingFragment<FrgUnionPayDirectBinding>() {

    private val viewModel by viewModels<UnionPayViewModel> { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_union_pay_direct

    override fun loadData() {
        super.loadData()
        viewModel.codeCountDown.observe(this, Observer {
            // While a code is on its way the button counts down and cannot be pressed.
            mBinding.tvSendCode.isEnabled = it <= 0
            mBinding.tvSendCode.text = if (it > 0) getString(R.string.wallet_code_again, it) else getString(R.string.wallet_get_code)
        })
        mBinding.tvSendCode.setOnClickListener {
            viewModel.sendBindCode(
                mBinding.etName.text.toString().trim(),
                mBinding.etIdCard.text.toString().trim(),
                mBinding.etCardNo.text.toString().trim(),
                mBinding.etPhone.text.toString().trim()
            )
        }
        mBinding.btnSubmit.setOnClickListener {
            viewModel.submitBindCard(mBinding.etCode.text.toString().trim())
        }
    }
}
