package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.FrgMeBinding
import app.network.api.FactoryProvider
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.vm.MeViewModel
import com.ralvanix.core.view.BaseBindingFragment

/**
 * The Me tab: the member, and the rows that open the screens of the member's own things.
 */
class MeFragment : BaseBindingFragment<FrgMeBinding>() {
    private val viewModel: MeViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_me

    override fun loadData() {
        super.loadData()
        // The cached member first, then the one read again on each refresh
        mBinding.userInfo = viewModel.loginHelper.userInfo as? UserInfo
        viewModel.refreshEvent.observe(this, Observer {
            mBinding.userInfo = viewModel.loginHelper.userInfo as? UserInfo
        })
        mapOf(
            mBinding.layoutUser to R.id.personInfo,
            mBinding.itemPersonal to R.id.personal,
            mBinding.itemOrder to R.id.order,
            mBinding.itemWallet to R.id.wallet,
            mBinding.itemAddress to R.id.addressList,
            mBinding.itemAchievement to R.id.actionToAchievement,
            mBinding.itemFriends to R.id.actionToMyFriends,
            mBinding.itemShareAward to R.id.actionToShareAward,
            mBinding.itemTj to R.id.actionToTj,
            mBinding.itemMessage to R.id.actionToMessageCenter
        ).forEach { (view, destination) ->
            view.setOnClickListener { findNavController().navigate(destination) }
        }
        // A member not yet certified fills in the form; the others see how far it has come.
        mBinding.itemBank.setOnClickListener {
            val status = (viewModel.loginHelper.userInfo as? UserInfo)?.certificationStatus ?: 0
            findNavController().navigate(if (status == 0) R.id.addBank else R.id.addBankResult)
        }
    }
}
