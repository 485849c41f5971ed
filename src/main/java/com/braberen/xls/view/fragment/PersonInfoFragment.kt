/*
 * Shows the signed-in user's nickname, with entries to edit it, open the account screen or log
 * out. The nickname comes from the login helper's cached user when data loads and is read again on
 * each refresh event. If that user is not a UserInfo, the nickname is null. Logging out asks for
 * confirmation first.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.view.BaseBindingFragment
import com.umeng.analytics.MobclickAgent
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.vm.MeViewModel
import app.databinding.FrgPersonInfoBinding
import app.network.api.FactoryProvider
import app.network.api.MainNavDirections
import app.network.api.view.fragment.PersonInfoFragmentDirections

class PersonInfoFragment : BaseBindingFragment<FrgPersonInfoBinding>() {
    private val viewModel: MeViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int {
        return R.layout.frg_person_info
    }

    override fun loadData() {
        super.loadData()
        mBinding.tvNickname.text = (viewModel.loginHelper.userInfo as? UserInfo)?.petName
        viewModel.refreshEvent.observe(this, Observer {
            mBinding.tvNickname.text = (viewModel.loginHelper.userInfo as? UserInfo)?.petName
        })
        mBinding.itemNickname.setOnClickListener {
            findNavController().navigate(
                PersonInfoFragmentDirections.toEditInfo(
                    0
                )
            )
        }
        mBinding.itemAccount.setOnClickListener {
            findNavController().navigate(
                PersonInfoFragmentDirections.toAccount()
            )
        }
        mBinding.logoutButton.setOnClickListener {
            // The code and pet name are read when the button is clicked, before logout runs, and
            // are carried into the analytics event.
            val userInfo = viewModel.loginHelper.userInfo as? UserInfo
            val userCode = userInfo?.userCode
            val petName = userInfo?.petName
            showCommonDialogById(R.string.sure_to_out) {
                viewModel.loginHelper.logout { _, _ ->
                    MobclickAgent.onEventObject(
                        requireContext(), "logout", mapOf(
                            "userCode" to userCode,
                            "petName" to petName
                        )
                    )
                }
                // Runs right after logout is called and does not wait for its callback, which only
                // records the logout event.
                findNavController().navigate(MainNavDirections.toLogin())
            }
        }
    }
}
