/*
 * Shows receipt information for the id passed in the navigation arguments: loadData binds the view
 * model to the layout, then asks the view model to load that receipt.
 */
package com.braberen.xls.view.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.ReceiptInfoBinding
import com.braberen.xls.vm.ReceiptInfoViewModel

class ReceiptInfoFragment : BaseBindingFragment<ReceiptInfoBinding>() {

    private val args: ReceiptInfoFragmentArgs by navArgs()

    private val viewModel: ReceiptInfoViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes() = R.layout.frg_receipt_info

    override fun loadData() {
        super.loadData()
        mBinding.setViewModel(viewModel)
        // Setting a listener makes the root view clickable, so the root consumes taps instead of
        // letting them reach views behind it.
        mBinding.rootLayout.setOnClickListener(NoOpClickListener.INSTANCE)
        viewModel.loadReceiptInfo(args.id)
    }

    // Click listener that does nothing
    class NoOpClickListener : View.OnClickListener {
        /**
         * The listener holds no state, so this one shared instance can serve every caller.
         */
        companion object {
            val INSTANCE = NoOpClickListener()
        }

        override fun onClick(v: View?) {
        }
    }
}
