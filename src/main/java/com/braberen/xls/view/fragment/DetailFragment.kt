package com.braberen.xls.view.fragment

import app.databinding.RefreshListBaseBinding
import app.store.core.FactoryProvider
import app.ui.adapter.WalletDetailAdapter
import androidx.fragment.app.viewModels
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.DetailViewModel
import com.ralvanix.core.widget.decoration.SpaceItemDecoration

class DetailFragment : BaseBindingFragment<RefreshListBaseBinding>() {

        private val viewModel by viewModels<DetailViewModel> { FactoryProvider.create(this) }

    private val adapter by lazy { WalletDetailAdapter() }

    override fun getLayoutRes(): Int = R.layout.frg_detail

    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun loadData() {
        super.loadData()
        binding.refreshLayout.setOnRefreshListener { viewModel.loadDetails(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadDetails(false) }
        viewModel.walletDetailResult.observe(this) { result ->
            binding.refreshLayout.setEnableLoadMore(result.hasMore)
            // A refresh replaces the list, and a load-more page is appended to it.
            if (result.isRefresh)
                adapter.setData(result.data)
            else
                adapter.addData(result.data)
            if (adapter.itemCount == 0) showEmpty()
            finishRefresh()
        }
        // On an error both spinners stop, and the empty state appears only if nothing was loaded
        // before.
        viewModel.toastEvent.observe(this) {
            if (adapter.itemCount == 0) showEmpty()
            finishRefresh()
        }
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        binding.recyclerView.adapter = this.adapter
        // The first load is a refresh, so it replaces whatever the adapter holds.
        viewModel.loadDetails(true)
    }
}
