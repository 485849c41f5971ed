/*
 * Shows a paged, pull-to-refresh list of orders for one status and turns each item action into a
 * delete or a navigation. OrderListViewModel supplies pages and errors, while OrderViewModel
 * performs deletes, and each delete event triggers a fresh reload. loadData wires the list,
 * observers and refresh listeners, then requests the first page.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgOrderListBinding
import app.ui.adapter.OrderListAdapter
import com.braberen.xls.view.nav.OrderDirections
import com.braberen.xls.vm.OrderListViewModel
import com.braberen.xls.vm.OrderViewModel
import java.math.BigDecimal

class OrderListFragment(private val orderStatus: Int) : BaseBindingFragment<FrgOrderListBinding>() {

    private val viewModel by viewModels<OrderListViewModel> { FactoryProvider.provideFactory(this) }

    private val orderViewModel by viewModels<OrderViewModel> { FactoryProvider.provideFactory(this) }

    /**
     * Created lazily, so viewModel is first touched in loadData. The callback's first argument
     * picks the action: 1 deletes, 2 opens payment, 3 opens refund and 0 opens detail; any other
     * value does nothing.
     */
    private val adapter by lazy {
        OrderListAdapter(viewModel.loginHelper.productImageUrl) { which, order ->
            when (which) {
                1 -> orderViewModel.deleteOrder(order)
                2 -> {
                    order.memberOrderNo?.let {
                        // A missing amount2 is sent as zero, so payment still opens.
                        findNavController().navigate(OrderDirections.actionToPay(order.moId?.toString(), it, order.amount2 ?: BigDecimal.ZERO))
                    }
                }
                3 -> {
                    // Unlike payment, refund navigation is skipped entirely when amount2 is null.
                    order.amount2?.let {
                        findNavController().navigate(
                            OrderDirections.actionToRefund(order.moId?.toString(), order.memberOrderNo, it)
                        )
                    }
                }
                0 -> {
                    order.memberOrderNo?.let {
                        findNavController().navigate(OrderDirections.actionToDetail(it))
                    }
                }
            }
        }
    }

    override fun getLayoutRes() = R.layout.frg_order_list

    /**
     * Both indicators are stopped because a result or error may follow either a refresh or a
     * load-more.
     */
    private fun finishRefreshing() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.apply {
            addItemDecoration(SpaceItemDecoration(10))
            adapter = this@OrderListFragment.adapter
        }
        viewModel.ordersResult.observe(this, Observer { result ->
            finishRefreshing()
            // A refresh replaces the list; any other page is appended after the existing items.
            if (result.isRefresh) {
                adapter.setData(ArrayList(result.data))
            } else {
                adapter.addData(ArrayList(result.data))
            }
            // Load-more stays disabled once the last page has arrived.
            mBinding.refreshLayout.setEnableLoadMore(result.hasMore)
            if (!adapter.hasData()) showEmpty()
        })
        orderViewModel.deleteEvent.observe(this, Observer {
            // After a delete, the whole list reloads from the first page instead of removing the
            // item locally.
            viewModel.loadOrders(true, orderStatus)
        })
        viewModel.errorMessage.observe(this, Observer {
            finishRefreshing()
            if (!adapter.hasData()) showEmpty()
        })
        mBinding.refreshLayout.apply {
            setOnRefreshListener {
                viewModel.loadOrders(true, orderStatus)
            }
            setOnLoadMoreListener {
                viewModel.loadOrders(false, orderStatus)
            }
        }
        // true marks this as a refresh, so the first result replaces the empty list.
        viewModel.loadOrders(true, orderStatus)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
