/*
 * Lets the user edit their nickname. The layout binds to UpdateNicknameViewModel, and the toolbar
 * menu item starts submitNickname. When saveResult emits, the fragment pops back to the previous
 * screen. The options menu has to be enabled in onCreateView before the menu callbacks below take
 * effect.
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.UpdateNicknameBinding
import com.braberen.xls.vm.UpdateNicknameViewModel

class UpdateNicknameFragment : BaseBindingFragment<UpdateNicknameBinding>() {

    private val viewModel by viewModels<UpdateNicknameViewModel> { FactoryProvider.provideFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.alter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only menuAlter is consumed by returning true; every other item falls through to the
        // default handling.
        return when (item.itemId) {
            R.id.menuAlter -> {
                viewModel.submitNickname()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel
        // Any emission pops the back stack, and the emitted value itself is not read.
        viewModel.saveResult.observe(this, Observer {
            findNavController().navigateUp()
        })
    }

    override fun getLayoutRes() = R.layout.frg_update_nickname
}
