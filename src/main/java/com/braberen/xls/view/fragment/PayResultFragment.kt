/*
 * Shows the outcome of a payment for one order, using the order number and success flag from the
 * navigation arguments. loadData binds the view model, subscribes to the order view model's order
 * event and then asks it to query the order, so each loaded order is copied into this screen's
 * view model. Two buttons leave the screen, one to home and one to that order's detail. While the
 * fragment is resumed, scrolling the app bar sets the toolbar title color.
 */
package com.braberen.xls.view.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.OrderViewModel
import com.braberen.xls.vm.PayResultViewModel
import app.databinding.FrgPayResultBinding
import app.network.api.FactoryProvider
import app.network.api.MainNavDirections
import app.network.api.view.fragment.PayResultFragmentArgs
import app.network.api.view.fragment.PayResultFragmentDirections
import kotlin.math.absoluteValue

class PayResultFragment : BaseBindingFragment<FrgPayResultBinding>() {
    private val args: PayResultFragmentArgs by navArgs()
    private val viewModel: PayResultViewModel by viewModels { FactoryProvider.provideFactory(this) }
    private val orderViewModel by viewModels<OrderViewModel> { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int {
        return R.layout.frg_pay_result
    }

    override fun onPause() {
        super.onPause()
        mBinding.appbar.removeOnOffsetChangedListener(offsetListener)
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so the listener stays attached only while the
        // fragment is resumed and is never registered twice.
        mBinding.appbar.addOnOffsetChangedListener(offsetListener)
    }

    override fun loadData() {
        super.loadData()
        // Subscribed before queryOrder below runs, so the order it loads is forwarded into the
        // screen's view model.
        orderViewModel.orderInfoEvent.observe(this, Observer {
            viewModel.orderInfo.set(it)
        })
        mBinding.setViewModel(viewModel)
        viewModel.paySuccess.set(args.paySuccess)
        orderViewModel.queryOrder(args.orderNo)
        mBinding.btnHome.setOnClickListener {
            findNavController().navigate(MainNavDirections.toHome())
        }
        mBinding.btnOrder.setOnClickListener {
            findNavController().navigate(PayResultFragmentDirections.toOrderDetail(args.orderNo))
        }
    }

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, offset ->
        onAppBarOffset(offset)
    }

    private fun onAppBarOffset(verticalOffset: Int) {
        updateTitleColor(verticalOffset)
    }

    // The toolbar title only becomes visible once the app bar is mostly collapsed
    private fun updateTitleColor(offset: Int) {
        // Gives the fraction collapsed: with a scroll range of 300, an offset of -270 gives 0.9
        // and a white title, while -120 gives 0.4 and a transparent one.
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
