/*
 * Shows a two-pane catalogue: categories on the left and products grouped by category name on the
 * right, with pull-to-refresh and load-more. Tapping a category, or receiving a new category list,
 * passes a category to the view model, and product pages come back through productsEvent. Each
 * page either replaces the right-hand groups or is merged into them. Login, order-generation and
 * successful payment events from the global event bus reload the categories, so the fragment
 * registers with the bus in onCreate and unregisters in onDestroy. loadData wires the listeners
 * and adapters, and onResume attaches the observers.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.adapter.ExpandableItem
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import app.core.util.StatusBarUtil
import app.network.api.FactoryProvider
import app.databinding.FrgClassicBinding
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.ProductAdapter
import app.store.core.ui.navigation.ClassicFragmentDirections
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product
import com.braberen.xls.model.event.GeneatorOrderEvent
import com.braberen.xls.model.event.LoginEvent
import com.braberen.xls.model.event.PayResultEvent
import com.braberen.xls.vm.ClassicViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassicFragment : BaseBindingFragment<FrgClassicBinding>() {

    private val viewModel by viewModels<ClassicViewModel> { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_classic

    /**
     * A tap only hands the category to the view model, and the product list changes later through
     * productsEvent.
     */
    private val leftAdapter by lazy {
        CategoryAdapter { category ->
            viewModel.selectCategory(category)
        }
    }
    private val rightAdapter by lazy {
        with(viewModel) {
            // The image host is read once, when the adapter is first used, and a missing pttId
            // navigates with 0.
            ProductAdapter(loginHelper.productImageUrl) { product ->
                this@ClassicFragment.findNavController().navigate(ClassicFragmentDirections.toProductDetail(product.pttId ?: 0))
            }
        }
    }

    /**
     * Ends both animations, because either a refresh or a load-more may be running when a result
     * or an error arrives.
     */
    private fun finishRefresh() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    /**
     * The event is delivered on the main thread and reloads the category list after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLoginEvent(event: LoginEvent) {
        viewModel.loadCategories()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePay(event: PayResultEvent){
        // Only a successful payment reloads categories, and failed payments are ignored.
        if (event.isPaySuccess){
            viewModel.loadCategories()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three subscriber methods receive events only between this registration and the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        viewModel.productsEvent.observe(this) { result ->
            finishRefresh()
            hide()
            // Load-more stays enabled only while the result reports further pages.
            mBinding.refreshLayout.setEnableLoadMore(result.hasMore)
            // A refresh starts from an empty list, while a further page extends the adapter's
            // current groups. For example, groups [A:[p1]] and a page with p2 in A and p3 in B
            // give [A:[p1,p2], B:[p3]].
            val data: ArrayList<ExpandableItem<String, Product>> =
                (if (result.isRefresh) ArrayList() else rightAdapter.groups) ?: ArrayList()
            // Group the products under their category name
            result.data?.forEach { product ->
                product.jpmProductSaleNew?.jpmProduct?.productCategoryName.let {
                    // Groups are matched by category name, so each name gets one group across all
                    // loaded pages, and products without one share the blank-named group.
                    var group = data.firstOrNull { (parent, _) -> parent == (it ?: "") }
                    if (group == null) {
                        group = ExpandableItem(it ?: "", ArrayList<Product>())
                        data.add(group)
                    }
                    group.child.add(product)
                }
            }
            // Assigning the merged list back to the adapter updates the display, and an empty
            // result shows the empty view.
            rightAdapter.groups = data
            if (rightAdapter.itemCount == 0) showEmpty()
        }
        // On an error the spinners stop. The empty view appears only if nothing is loaded yet, so
        // products already shown stay visible.
        viewModel.toastEvent.observe(this) {
            finishRefresh()
            if (rightAdapter.itemCount == 0) showEmpty()
        }
        // The first category in a new list is selected automatically, and an empty or null list
        // selects nothing.
        viewModel.categoriesEvent.observe(this) {
            leftAdapter.setData(viewModel.categories)
            viewModel.categories?.let {
                if (it.size > 0) {
                    viewModel.selectCategory(it[0])
                }
            }
        }
        viewModel.refreshUserInfo()
    }

    override fun loadData() {
        super.loadData()
        // The toolbar view is given the status bar's height so it fills the space behind the
        // status bar.
        mBinding.viewToolbar.layoutParams.apply {
            height = StatusBarUtil.getStatusBarHeight(this@ClassicFragment.requireContext())
        }
        mBinding.refreshLayout.setOnRefreshListener { viewModel.loadProducts(true) }
        mBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadProducts(false) }
        mBinding.leftRecyclerView.adapter = this.leftAdapter
        mBinding.rightRecyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.rightRecyclerView.adapter = this.rightAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOrderEvent(event: GeneatorOrderEvent) {
        viewModel.loadCategories()
    }

}
