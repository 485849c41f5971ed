/*
 * Lets the user change either the login password or the pay password, chosen by the type
 * navigation argument. The menuFinish toolbar item calls viewModel.commit(); when changeSuccess
 * fires, a tip is shown and its action navigates back. loadData sets viewModel.type before binding
 * the view model, so commit runs in the matching mode.
 */
package com.braberen.xls.view.fragment

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgChangeLoginPasswordBinding
import com.braberen.xls.vm.ChangeLoginPasswordViewModel

class ChangeLoginPasswordFragment : BaseBindingFragment<FrgChangeLoginPasswordBinding>() {
    override fun getLayoutRes(): Int = R.layout.frg_change_login_password
    private val viewModel by viewModels<ChangeLoginPasswordViewModel> { FactoryProvider.provideFactory(this) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.finish, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called, so the finish
        // item can appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuFinish -> {
                viewModel.commit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Read from the fragment's arguments on first access, which happens in loadData.
     */
    private val args: ChangeLoginPasswordFragmentArgs by navArgs()

    override fun loadData() {
        super.loadData()
        viewModel.changeSuccess.observe(this, Observer {
            showTipById(
                messageId = R.string.password_change_success,
                action = {
                    findNavController().navigateUp()
                })
        })
        viewModel.type = args.type
        mBinding.setViewModel(viewModel)
        // A type of 0 shows the login-password title; any other value, such as 1, shows the
        // pay-password title.
        mBinding.toolbar.setTitle(if (args.type == 0) R.string.change_login_password else R.string.change_pay_password)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
