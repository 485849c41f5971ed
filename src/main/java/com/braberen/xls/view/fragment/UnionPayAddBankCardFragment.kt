package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.FrgUnionPayAddBankCardBinding
import app.network.api.FactoryProvider
import app.util.NetworkUtils
import com.braberen.xls.R
import com.braberen.xls.vm.UnionPayViewModel
import com.ralvanix.core.view.BaseBindingFragment

/**
 * Paying with a card not yet bound: the holder's name, ID number, card number and phone, then the
 * code sent to that phone. The payment binds the card.
 */
class UnionPayAddBankCardFragment : BaseBindingFragment<FrgUnionPayAddBankCardBinding>() {

    private val args by navArgs<UnionPayAddBankCardFragmentArgs>()

    private val viewModel by viewModels<UnionPayViewModel> { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_union_pay_add_bank_card

    override fun loadData() {
        super.loadData()
        mBinding.tvAmount.text = getString(R.string.wallet_pay_amount, args.amount)
        viewModel.codeCountDown.observe(this, Observer {
            // While a code is on its way the button counts down and cannot be pressed.
            mBinding.tvSendCode.isEnabled = it <= 0
            mBinding.tvSendCode.text = if (it > 0) getString(R.string.wallet_code_again, it) else getString(R.string.wallet_get_code)
        })
        viewModel.payResult.observe(this, Observer {
            // A recharge shows its own result; an order shows the order's pay result.
            val orderNo = args.orderNo
            if (orderNo == null) {
                findNavController().navigate(UnionPayAddBankCardFragmentDirections.actionSuccess(true))
            } else {
                findNavController().navigate(UnionPayAddBankCardFragmentDirections.actionSuccessWithOrder(orderNo, true))
            }
        })
        mBinding.tvSendCode.setOnClickListener {
            viewModel.sendFirstPayCode(
                mBinding.etName.text.toString().trim(),
                mBinding.etIdCard.text.toString().trim(),
                mBinding.etCardNo.text.toString().trim(),
                mBinding.etPhone.text.toString().trim(),
                args.orderId,
                args.amount,
                NetworkUtils.getIp(context)
            )
        }
        mBinding.btnSubmit.setOnClickListener {
            viewModel.submitFirstPay(mBinding.etCode.text.toString().trim())
        }
    }
}
