/*
 * Shows one order, the one numbered by args.orderNo. onResume asks OrderViewModel for it.
 * orderInfoEvent then stores the result in order, binds it to the layout and fills the product
 * adapter. The invoice and delete buttons act only on that stored order, so they do nothing until
 * the first result arrives. A deleteEvent sends the user back, and the logistics and invoice
 * actions pass the order number onward.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.OrderDetailBinding
import app.network.api.FactoryProvider
import app.ui.adapter.CartProductAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.OrderInfo
import com.braberen.xls.view.dialog.CustomerServiceDialog
import com.braberen.xls.vm.OrderViewModel
import com.ralvanix.core.view.BaseBindingFragment

/**
 * 订单详情: the order numbered in the arguments, with its products, its logistics, its invoice (view
 * or request), the customer service and deleting it.
 */
class OrderDetailFragment : BaseBindingFragment<OrderDetailBinding>() {

    private val args: OrderDetailFragmentArgs by navArgs()

    private val viewModel by viewModels<OrderViewModel> { FactoryProvider.provideFactory(this) }

    /**
     * The item callback is empty, so tapping a product here does nothing.
     */
    private val adapter by lazy { CartProductAdapter(viewModel.loginHelper.productImageUrl) {} }

    /**
     * Stays null until orderInfoEvent delivers; the observer treats its value as nullable, so a
     * null event sets it back to null.
     */
    private var order: OrderInfo? = null

    override fun getLayoutRes(): Int = R.layout.frg_order

    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.adapter = adapter
        mBinding.setViewModel(viewModel)
        viewModel.orderInfoEvent.observe(this, Observer {
            order = it
            mBinding.setOrderInfo(it)
            adapter.setData(it?.products)
        })
        viewModel.deleteEvent.observe(this, Observer {
            // Once the order is deleted nothing is left to show, so the page is left.
            navigateBack()
        })
        mBinding.btnExpress.setOnClickListener {
            findNavController().navigate(OrderDetailFragmentDirections.actionToExpList(args.orderNo))
        }
        mBinding.btnSendReceipt.setOnClickListener {
            // an invoice already requested is shown, otherwise it is requested
            order?.let {
                if (it.hasCommit()) {
                    findNavController().navigate(OrderDetailFragmentDirections.actionToReceiptInfo(args.orderNo))
                } else {
                    findNavController().navigate(OrderDetailFragmentDirections.actionToWriteReceipt(args.orderNo))
                }
            }
        }
        mBinding.btnCancel.setOnClickListener {
            order?.let { viewModel.deleteOrder(it) }
        }
        mBinding.btnContact.setOnClickListener {
            CustomerServiceDialog().showDialog(childFragmentManager)
        }
    }

    /**
     * Loaded on each return too, so an invoice just requested shows.
     */
    override fun onResume() {
        super.onResume()
        viewModel.queryOrder(args.orderNo)
    }
}
