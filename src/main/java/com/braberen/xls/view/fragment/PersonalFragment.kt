/*
 * Shows the signed-in user's profile through the binding's userInfo. It is set when data loads and
 * set again on each refresh event from the view model. An edit item in the toolbar menu opens the
 * edit screen. While the fragment is resumed, scrolling the app bar sets the toolbar title color:
 * hidden while the bar is mostly expanded and white once it is mostly collapsed.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import app.databinding.FrgPersonalBinding
import app.network.api.FactoryProvider
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.vm.MeViewModel
import app.network.api.view.fragment.PersonalFragmentDirections
import kotlin.math.absoluteValue

class PersonalFragment : BaseBindingFragment<FrgPersonalBinding>() {

    private val viewModel: MeViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int {
        return R.layout.frg_personal
    }

    override fun loadData() {
        super.loadData()
        // The cached member first, then the one read again on each refresh
        mBinding.userInfo = viewModel.loginHelper.userInfo as? UserInfo
        viewModel.refreshEvent.observe(this, Observer {
            mBinding.userInfo = viewModel.loginHelper.userInfo as? UserInfo
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.edit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turned on before the base view is created, so that onCreateOptionsMenu inflates the edit
        // menu for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only the edit item is handled here; any other item falls through to the default
            // handling.
            R.id.edit -> {
                findNavController().navigate(PersonalFragmentDirections.toEdit())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.appbar.removeOnOffsetChangedListener(offsetListener)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so the app bar holds the listener only while the
        // fragment is resumed and never gets it twice.
        mBinding.appbar.addOnOffsetChangedListener(offsetListener)
    }

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, offset ->
        onAppBarOffset(offset)
    }

    private fun onAppBarOffset(verticalOffset: Int) {
        updateTitleColor(verticalOffset)
    }

    // The toolbar title only becomes visible once the app bar is mostly collapsed
    private fun updateTitleColor(offset: Int) {
        // With a scroll range of 200, an offset of -180 gives 0.9 and a white title, while -100
        // gives 0.5 and a transparent title. A range of 0 at offset 0 gives NaN, which fails the
        // check.
        val percent = (offset.absoluteValue.toFloat() / mBinding.appbar.totalScrollRange)

        if (percent > 0.8) {
            mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white_f))
        } else {
            mBinding.toolbar.setTitleTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
        }
    }
}
