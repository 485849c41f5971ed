/*
 * Shows the signed-in user's login phone and opens navigation destinations from three rows. The
 * view model comes from the shared factory and is scoped to this fragment. loadData first
 * subscribes to the view model's refresh event, which re-reads the phone from the login helper,
 * and then attaches the row click listeners.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.FrgAccountAndSafeBinding
import app.network.api.FactoryProvider
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.vm.MeViewModel
import com.braberen.xls.view.navigation.AccountAndSafeDirections

class AccountAndSafeFragment : BaseBindingFragment<FrgAccountAndSafeBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.frg_account_and_safe
    }

    private val viewModel: MeViewModel by viewModels { FactoryProvider.provideFactory(this) }
    override fun loadData() {
        super.loadData()
        // The refresh emission is ignored. The phone number is read from the current userInfo
        // each time it fires.
        viewModel.refreshEvent.observe(this, Observer {
            // The safe cast gives null when userInfo is null or not a UserInfo, so the phone field
            // is then set to null instead of throwing.
            val userInfo = viewModel.loginHelper.userInfo as? UserInfo
            mBinding.tvMobile.text = userInfo?.loginPhone
        })

        binding()
    }

    // The second and third rows open the same destination with type 0 and 1
    private fun binding() {
        // The first row uses its own action, which takes no arguments.
        mBinding.rowFirst.setOnClickListener {
            findNavController().navigate(AccountAndSafeDirections.actionFirstRow())
        }
        mBinding.rowSecond.setOnClickListener {
            findNavController().navigate(AccountAndSafeDirections.actionWithType(0))
        }
        mBinding.rowThird.setOnClickListener {
            findNavController().navigate(AccountAndSafeDirections.actionWithType(1))
        }
    }
}
