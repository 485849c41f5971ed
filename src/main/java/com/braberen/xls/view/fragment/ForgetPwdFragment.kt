/*
 * Hosts the forgot-password screen. It inflates frg_forget_pwd, gets ForgetPwdViewModel through
 * the shared factory provider, and gives it to the binding so that the layout's bindings can reach
 * it.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.ForgetPwdBinding
import com.braberen.xls.vm.ForgetPwdViewModel

class ForgetPwdFragment : BaseBindingFragment<ForgetPwdBinding>() {

    private val viewModel: ForgetPwdViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int {
        return R.layout.frg_forget_pwd
    }

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
