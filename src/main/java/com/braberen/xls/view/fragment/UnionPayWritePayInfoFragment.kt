/*
 * Shows a card payment form whose contents come from the navigation arguments, and binds it to a
 * UnionPayViewModel. The code button and the submit button each pass the card, the bind token and
 * the device IP to the view model. When payResult emits, the fragment moves to a success screen.
 * Which success route it takes depends on whether a bind token was passed.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.NetworkUtils
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgUnionPayWritePayInfoBinding
import com.braberen.xls.vm.UnionPayViewModel

class UnionPayWritePayInfoFragment : BaseBindingFragment<FrgUnionPayWritePayInfoBinding>() {

    private val args by navArgs<UnionPayWritePayInfoFragmentArgs>()

    private val viewModel by viewModels<UnionPayViewModel> { FactoryProvider.provideFactory(this) }

    override fun loadData() {
        super.loadData()
        // bankName is a string resource id, so it is resolved first and then formatted with lastNo
        // into the bank_info text.
        mBinding.tvBankName.text = getString(R.string.bank_info, getString(args.cardInfo.bankName), args.cardInfo.lastNo)
        mBinding.vm = viewModel
        // Fills the view model's phone field with the card's stored phone after the binding gets
        // the view model.
        viewModel.phoneField.set(args.cardInfo.phone)
        mBinding.entity = args.cardInfo
        mBinding.payType = args.payMode
        // The fragment is the lifecycle owner here, and any emitted value is ignored; each
        // emission navigates once.
        viewModel.payResult.observe(this, Observer {
            // No bind token takes the plain success route. With a token, orderNo is forced
            // non-null, so a missing order number throws here.
            if (args.bindToken == null){
                findNavController().navigate(UnionPayWritePayInfoFragmentDirections.actionSuccess(true))
            }else{
                findNavController().navigate(UnionPayWritePayInfoFragmentDirections.actionSuccessWithOrder(args.orderNo!!,true))
            }
        })
        mBinding.tvSendCode.setOnClickListener {
            // The code is sent to the phone typed; the server answers with the payment to confirm.
            viewModel.sendPayCode(args.cardInfo, args.bindToken, args.amount, NetworkUtils.getIp(context))
        }
        // Unlike sending the code, submitting passes payMode instead of amount.
        mBinding.btnSubmit.setOnClickListener {
            // The code typed confirms the payment that the code button asked for.
            viewModel.submitPay(args.cardInfo,args.bindToken,args.payMode,NetworkUtils.getIp(context))
        }
    }

    override fun getLayoutRes() = R.layout.frg_union_pay_write_pay_info
}
