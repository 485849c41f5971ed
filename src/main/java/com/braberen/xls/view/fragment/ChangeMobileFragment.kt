/*
 * Shows the change-mobile screen by binding its view model into the layout, and goes back one
 * navigation step each time the view model's dismiss event fires.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.network.api.FactoryProvider
import app.databinding.FrgChangeMobileBinding
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.ChangeMobileViewModel

class ChangeMobileFragment : BaseBindingFragment<FrgChangeMobileBinding>() {

    private val viewModel by viewModels<ChangeMobileViewModel> { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_change_mobile
    override fun loadData() {
        super.loadData()
        mBinding.viewModel = this.viewModel
        // The fragment is the lifecycle owner, so dismissals are only handled while it is active.
        viewModel.dismissEvent.observe(this) {
            findNavController().navigateUp()
        }
    }
}
