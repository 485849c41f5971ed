package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.NetworkUtils
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FragmentUnionPayWritePayInfoBinding
import com.braberen.xls.vm.UnionPayViewModel

class UnionPayWritePayInfoFragment : BaseBindingFragment<FragmentUnionPayWritePayInfoBinding>() {

    private val args by navArgs<UnionPayWritePayInfoFragmentArgs>()

    private val viewModel by viewModels<UnionPayViewModel> { FactoryProvider.getFactory(this) }

    override fun loadData() {
        super.loadData()
        // bankName is a string resource id, so it is resolved with getString before being
        // formatted with the card's last digits.
        binding.tvBankName.text = getString(R.string.bank_info, getString(args.cardInfo.bankName), args.cardInfo.lastNo)
        binding.vm = viewModel
        viewModel.phoneField.set(args.cardInfo.phone)
        binding.entity = args.cardInfo
        binding.payType = args.payMode
        viewModel.payResult.observe(this, Observer {
            // Without a bind token the success screen opens with no order; with one, orderNo must
            // also be set or the !! throws.
            if (args.bindToken == null){
                findNavController().navigate(UnionPayWritePayInfoFragmentDirections.actionSuccess(true))
            }else{
                findNavController().navigate(UnionPayWritePayInfoFragmentDirections.actionSuccessWithOrder(args.orderNo!!,true))
            }
        })
        binding.btnSubmit.setOnClickListener {
            // The device IP is read again on every tap and sent with the card, token and pay mode.
            viewModel.submitPay(args.cardInfo,args.bindToken,args.payMode,NetworkUtils.getIp(context))
        }
    }

    override fun getLayoutRes() = R.layout.frg_union_pay_write_pay_info
}
