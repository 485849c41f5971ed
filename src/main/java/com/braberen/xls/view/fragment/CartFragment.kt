/*
 * Displays the cart list with a running total price and routes the user to product detail or order
 * confirmation. loadData observes the view model's LiveData for cart data, errors, price changes,
 * settle success and count-change requests; cart data and errors end the pull-to-refresh, and
 * these updates, like price changes, recompute the total from the adapter's data.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import app.util.MoneyFormatter
import app.core.util.StatusBarUtil
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgCartBinding
import app.text.price.PriceSpanner
import com.braberen.xls.view.adapter.CartAdapter
import com.braberen.xls.view.dialog.AlterProductCountDialog
import com.braberen.xls.vm.CartViewModel
import java.math.BigDecimal

class CartFragment : BaseBindingFragment<FrgCartBinding>() {
    override fun getLayoutRes(): Int = R.layout.frg_cart

    private val viewModel by viewModels<CartViewModel> { FactoryProvider.provideFactory(this) }

    /**
     * Built lazily on first use; an item with no product ignores the click, and a null pttId
     * navigates with 0.
     */
    private val adapter by lazy {
        CartAdapter(
            viewModel,
            viewModel.loginHelper.productImageUrl,
            onItemClick = { item ->
                item.product?.let { product ->
                    findNavController().navigate(
                        CartFragmentDirections.actionCartToProduct(product.pttId ?: 0L)
                    )
                }
            }
        )
    }

    override fun loadData() {
        super.loadData()
        mBinding.viewBar.apply {
            layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        }
        viewModel.errorMessage.observe(this, Observer {
            // Errors also end the refresh and recompute the total, so the spinner stops and the
            // empty state can show when loading fails.
            mBinding.refreshLayout.finishRefresh()
            updateTotalPrice()
        })
        viewModel.cartProducts.observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()
            adapter.setData(it)
            updateTotalPrice()
        })
        //更新总价
        viewModel.priceChanged.observe(this, Observer {
            updateTotalPrice()
        })
        mBinding.btnSettle.setOnClickListener {
            // An empty adapter blocks settling and shows a prompt instead of sending a request.
            if (!adapter.hasData()) {
                toastRes(R.string.please_select_product)
                return@setOnClickListener
            }
            viewModel.settle()
        }
        viewModel.settleSuccess.observe(this, Observer {
            findNavController().navigate(R.id.actionMainToSureOrder)
        })
        //更改商品数量
        viewModel.alterCount.observe(this, Observer {
            // it.first is the cart item and it.second updates that row; a chosen count of 0
            // deletes the item, otherwise the new count goes to updateCount and its completion
            // block passes the count to it.second.
            AlterProductCountDialog(
                it.first
            ) { count ->
                if (count == 0) {
                    //从购物车删除
                    viewModel.deleteProduct(it.first)
                } else {
                    //调整商品数量
                    viewModel.updateCount(it.first, count) {
                        it.second.invoke(count)
                    }
                }
            }.also { dialog -> dialog.showDialog(childFragmentManager) }
        })
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10, true))
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadCart(true)
        }
    }

    private fun updateTotalPrice() {
        // The empty state is shown when there is no data, but the total below is still rendered,
        // as zero.
        if (!adapter.hasData()) showEmpty()
        var totalPrice = BigDecimal("0")
        if (adapter.hasData()) {
            for (cartProduct in adapter.getData()!!) {
                // Each line adds price times quantity, and an item with no product or price adds
                // zero; for example, 12.50 times 2 plus 3 times 1 gives 28.00.
                totalPrice =
                    totalPrice.add(cartProduct.product?.price?.multiply((BigDecimal(cartProduct.qty))) ?: BigDecimal.ZERO)
            }
        }
        PriceSpanner.apply(
            mBinding.tvCount,
            getString(R.string.money_unit),
            MoneyFormatter.format(totalPrice),
            getString(R.string.va_ratio),
            true
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; the flag is true only while the adapter holds no data.
        viewModel.loadCart(!adapter.hasData())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
