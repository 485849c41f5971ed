/*
 * Shows a data-bound form backed by AlterPersonalViewModel and lets the user submit it from a
 * toolbar menu item. The menu is enabled in onCreateView, inflated in onCreateOptionsMenu, and its
 * commit item forwards to viewModel.commit(); loadData binds the view model to the layout so the
 * form and commit share one state.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.AlterPersonalBinding
import com.braberen.xls.vm.AlterPersonalViewModel

class AlterPersonalFragment : BaseBindingFragment<AlterPersonalBinding>() {
    override fun getLayoutRes(): Int = R.layout.frg_alter_personal

    private val viewModel by viewModels<AlterPersonalViewModel> { FactoryProvider.provideFactory(this) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.commit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the menu callbacks are not invoked, so the commit item would not
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.commit) {
            viewModel.commit()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        super.loadData()
        // Binding here lets layout expressions read and write the view model's fields that commit
        // later uses.
        mBinding.setViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
