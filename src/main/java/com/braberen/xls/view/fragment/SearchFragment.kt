/*
 * Searches products by keyword and lists them. The search button and the keyboard's search key
 * both call search, which hands the typed text to SearchViewModel. productsEvent then replaces the
 * adapter's list and shows the empty state when nothing was found. Tapping a product navigates to
 * its detail by id.
 */
package com.braberen.xls.view.fragment

import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FrgSearchBinding
import app.network.api.FactoryProvider
import app.ui.adapter.ProductListAdapter
import com.braberen.xls.R
import com.braberen.xls.vm.SearchViewModel
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.core.widget.decoration.SpaceItemDecoration

/**
 * 搜索: a keyword, the products found, and a tap opens a product.
 */
class SearchFragment : BaseBindingFragment<FrgSearchBinding>() {

    private val viewModel: SearchViewModel by viewModels { FactoryProvider.provideFactory(this) }

    private val adapter by lazy {
        ProductListAdapter(viewModel.loginHelper.productImageUrl) { product ->
            findNavController().navigate(SearchFragmentDirections.toProductDetail(product.pttId ?: 0L))
        }
    }

    override fun getLayoutRes(): Int = R.layout.frg_search

    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = adapter
        mBinding.tvSearch.setOnClickListener { search() }
        mBinding.etKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else false
        }
        viewModel.productsEvent.observe(this) { products ->
            adapter.setData(products)
            if (!adapter.hasData()) showEmpty()
        }
    }

    /**
     * The text is sent as typed, with no trimming or empty check here.
     */
    private fun search() {
        viewModel.search(mBinding.etKeyword.text.toString())
    }
}
