/*
 * Shows the success or failure outcome passed in the navigation argument, then offers to go back
 * for another recharge or to move on with the done action.
 */
package com.braberen.xls.view.fragment

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import app.databinding.RechargeResultBinding

class RechargeResultFragment : BaseBindingFragment<RechargeResultBinding>() {

    private val args : RechargeResultFragmentArgs by navArgs()

    override fun getLayoutRes(): Int {
        return R.layout.frg_recharge_result
    }

    override fun loadData() {
        super.loadData()
        mBinding.setSuccess(args.isSuccess)
        mBinding.btnRechargeAgain.setOnClickListener {
            navigateBack()
        }
        mBinding.btnViewOrder.setOnClickListener {
            findNavController().navigate(RechargeResultFragmentDirections.actionDone())
        }
    }
}
