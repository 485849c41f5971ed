/*
 * Runs the home screen: a row of category tabs above one RecyclerView that switches between a
 * vertical category list and a two-column product grid. loadData wires every observer on
 * HomeViewModel and MessageListViewModel. categoriesResult fills the list and rebuilds the tabs,
 * productsData swaps in the grid, and loadProductsResult appends further pages. The chosen tab is
 * kept in viewModel.selectedCategory, which the refresh and load-more listeners read to decide
 * what to request. EventBus events for login, successful payment and orders trigger category
 * reloads.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.StatusBarUtil
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgHomeBinding
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.event.GeneatorOrderEvent
import com.braberen.xls.model.event.LoginEvent
import com.braberen.xls.model.event.PayResultEvent
import com.braberen.xls.view.adapter.HomeNewAdapter
import app.ui.adapter.HomeBannerAdapter
import com.braberen.xls.view.adapter.decoration.GridSpaceItemDecoration
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.braberen.xls.view.dialog.MessageDialog
import com.braberen.xls.view.directions.HomeFragmentDirections
import com.braberen.xls.vm.HomeViewModel
import com.braberen.xls.vm.MessageListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description :首页
 */
class HomeFragment : BaseBindingFragment<FrgHomeBinding>() {

    private val adapter: HomeNewAdapter by lazy {
        // The lazy block runs once, so the image host from loginHelper is fixed at first use; a
        // later login does not change it.
        HomeNewAdapter(viewModel.loginHelper.productImageUrl) { product ->
            findNavController().navigate(
                HomeFragmentDirections.toProductDetail(
                    product.pttId ?: 0L,
                )
            )
        }
    }

    /**
     * Serves the product grid and, like adapter, keeps the image host from its first use; a
     * product without pttId navigates with 0.
     */
    private val productAdapter: HomeBannerAdapter by lazy {
        HomeBannerAdapter(viewModel.loginHelper.productImageUrl) { product ->
            findNavController().navigate(
                HomeFragmentDirections.toProductDetail(
                    product.pttId ?: 0L,
                )
            )
        }
    }

    /**
     * Both view models are scoped to this fragment through viewModels and built by the shared
     * factory.
     */
    private val viewModel: HomeViewModel by viewModels { FactoryProvider.provideFactory(this) }
    private val messageViewModel: MessageListViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so the handlers below get events for the
        // fragment's whole lifetime; they touch only view models, not mBinding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutRes(): Int = R.layout.frg_home

    override fun loadData() {
        super.loadData()
        // The toolbar spacer takes the status bar height so the header content starts below it.
        mBinding.viewToolbar.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        mBinding.viewSearch.setOnClickListener {
            findNavController().navigate(HomeFragmentDirections.toSearch())
        }
        mBinding.ivUser.setOnClickListener {
            viewModel.loginHelper.withUserInfo {
                // Any exception thrown by navigate is dropped, so a failed navigation leaves the
                // screen as it is.
                try {
                    findNavController().navigate(HomeFragmentDirections.toPersonal())
                } catch (e: Exception) {
                }
            }
        }
        viewModel.categoriesResult.observe(this) { categories ->
            hide()
            // Old decorations are cleared before adding one, since each list-to-grid switch would
            // otherwise stack another spacing decoration.
            mBinding.recyclerView.removeItemDecorations()
            mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            mBinding.recyclerView.addItemDecoration(
                SpaceItemDecoration(10)
            )
            mBinding.recyclerView.adapter = adapter
            // A pull-to-refresh on the home tab may have started this load, so both indicators
            // are finished.
            stopRefreshing()
            adapter.setData(categories)
            buildCategoryTabs(categories)


            // The emptiness check runs after setData, so an empty category result shows the retry
            // view over the freshly emptied list.
            if (!adapter.hasData()) {
                showEmptyWithRetry {
                    viewModel.loadCategories()
                }
            }
        }

        viewModel.categoriesError.observe(this) {
            stopRefreshing()
            // After an error, the retry view appears only when no categories are shown yet; a list
            // already loaded stays visible.
            if (!adapter.hasData()) {
                showEmptyWithRetry {
                    viewModel.loadCategories()
                }
            }
        }
        viewModel.productsData.observe(this) { list ->
            hide()
            stopRefreshing()
            mBinding.recyclerView.removeItemDecorations()
            // Two columns with GridSpaceItemDecoration(15); the grid replaces the category list in
            // the same RecyclerView.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            mBinding.recyclerView.addItemDecoration(
                GridSpaceItemDecoration(15)
            )
            mBinding.recyclerView.layoutManager =
                layoutManager
            mBinding.recyclerView.adapter = productAdapter
            productAdapter.setData(list)
            if (!productAdapter.hasData()) {
                showEmptyWithRetry {
                    // Retrying from an empty grid reloads the categories, not the selected
                    // category's products.
                    viewModel.loadCategories()
                }
            }
        }
        viewModel.loadError.observe(this) {
            stopRefreshing()
        }
        viewModel.loadProductsResult.observe(this) { result ->
            stopRefreshing()
            // A next page goes after the products shown; a refreshed first page came through
            // productsData
            if (!result.isRefresh) productAdapter.addData(ArrayList(result.data))
            // The server's hasMore decides whether pulling up can request another page.
            mBinding.refreshLayout.setEnableLoadMore(result.hasMore)
        }

        mBinding.refreshLayout.setOnRefreshListener {
            // A null selection means the home tab is active.
            if (viewModel.selectedCategory == null) {
                viewModel.loadCategories()
            } else {
                viewModel.loadProducts(true)
            }
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // Requests the next page, which comes back through loadProductsResult.
            viewModel.loadProducts(false)
        }
        messageViewModel.latestMessage.observe(this) {
            // Every value posted to latestMessage opens a new dialog, and tapping it navigates
            // only when AANO is non-null.
            MessageDialog(it) {
                it.AANO?.apply {
                    findNavController().navigate(HomeFragmentDirections.toMessageDetail(this))
                }
            }.showDialog(childFragmentManager)
        }
        messageViewModel.loadLatestMessage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLoginEvent(event: LoginEvent) {
        // Reloading categories also rebuilds the tabs, and buildCategoryTabs resets the selection
        // to the home tab.
        viewModel.loadCategories()
        messageViewModel.loadLatestMessage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePay(event: PayResultEvent) {
        // A failed payment triggers no reload.
        if (event.isPaySuccess) {
            viewModel.loadCategories()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOrderEvent(event: GeneatorOrderEvent) {
        viewModel.loadCategories()
    }

    private fun selectCategory(category: Category?) {
        viewModel.selectedCategory = category
        // Load-more is enabled only inside a category, whose products are paged through
        // loadProducts; on the home tab (null category) a refresh reloads the categories.
        mBinding.refreshLayout.setEnableLoadMore(viewModel.selectedCategory != null)
        // The home tab has no tag, so its tag is null. selectCategory(null) therefore selects only
        // the home tab, while a category selects only the tab whose tag equals it.
        mBinding.viewType.children.forEach { item ->
            item.isSelected = item.tag == category
        }
    }

    private fun buildCategoryTabs(categories: ArrayList<Category>) {
        mBinding.viewType.removeAllViews()
        // Inflating with a null parent drops the root's layout params, so each tab gets explicit
        // params when it is added.
        val homeTab = LayoutInflater.from(requireContext()).inflate(R.layout.frg_home_type, null)
        val homeName = homeTab.findViewById<TextView>(R.id.tvType)
        homeName.setText(R.string.home)

        homeTab.setOnClickListener {
            selectCategory(null)
        }


        // Width 0 with weight 1 splits the row evenly; with three named categories there are four
        // tabs, each a quarter wide.
        mBinding.viewType.addView(
            homeTab, LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        )

        categories.forEach { category ->
            if (category.name == null) return@forEach
            val categoryTab =
                LayoutInflater.from(requireContext()).inflate(R.layout.frg_home_type, null)
            val categoryName = categoryTab.findViewById<TextView>(R.id.tvType)
            categoryTab.tag = category
            categoryName.text = category.name
            categoryTab.setOnClickListener {
                selectCategory(category)
            }
            mBinding.viewType.addView(
                categoryTab, LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
            )
        }
        // Every rebuild ends on the home tab, which clears any earlier category choice and
        // disables load-more.
        selectCategory(null)
    }

    private fun RecyclerView.removeItemDecorations() {
        // Removing index 0 until the count reaches zero clears every decoration, however many
        // there are.
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    private fun stopRefreshing() {
        // Both indicators are finished because the caller may follow either a refresh or a
        // load-more gesture.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }
}
