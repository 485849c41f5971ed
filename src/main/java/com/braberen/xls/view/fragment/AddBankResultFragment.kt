/*
 * Fragment screen that shows the outcome of adding a bank card, reading the same kind of
 * AddBankViewModel and passing the user's certificationStatus to the layout as its mode. Its
 * toolbar title appears only once the app bar is collapsed past a threshold, tracked by a listener
 * that is attached in onResume and removed in onPause.
 */
package com.braberen.xls.view.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgAddBankResultBinding
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.vm.AddBankViewModel

class AddBankResultFragment : BaseBindingFragment<FrgAddBankResultBinding>() {

    private val viewModel: AddBankViewModel by viewModels{ FactoryProvider.provideFactory(this) }

    private val mOffsetListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            handleOffset(verticalOffset)
        }
    }

    private fun handleOffset(offset: Int) {
        updateToolbarTitleColor(offset)
    }

    // Shows the toolbar title once the app bar is mostly collapsed
    private fun updateToolbarTitleColor(offset: Int) {
        // Fraction of the collapse: offset -90 over a range of 100 gives 0.9, above 0.8, so the
        // title turns white; -50 gives 0.5 and it stays transparent. A zero range with zero offset
        // gives NaN, which also keeps it transparent.
        val alpha = Math.abs(offset) * 1.0f / mBinding.appbar.totalScrollRange
        if (alpha > 0.8) {
            mBinding.toolbar.setTitleTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_f
                )
            )
        } else {
            mBinding.toolbar.setTitleTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.appbar.removeOnOffsetChangedListener(mOffsetListener)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so the listener is registered only while the
        // fragment is resumed and never twice.
        mBinding.appbar.addOnOffsetChangedListener(mOffsetListener)
    }

    override fun getLayoutRes(): Int {
        return R.layout.frg_add_bank_result
    }

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel
        mBinding.mode =
            (viewModel.getLoginHelper().userInfo as UserInfo).certificationStatus
        // The save button moves on through the generated toResult direction instead of going back.
        mBinding.saveButton.setOnClickListener {
            findNavController().navigate(AddBankResultFragmentDirections.toResult())
        }
        mBinding.tvSelectCityReadonly.text =
            "${viewModel.getProvince()?.stateProvinceName ?: ""} ${viewModel.getCity()?.cityName ?: ""}"
    }
}
