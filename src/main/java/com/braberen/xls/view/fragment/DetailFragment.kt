/*
 * Shows a paged wallet detail list with pull-to-refresh and load-more. loadData wires both
 * gestures to loadDetails, observes the view model's results and errors, attaches the adapter and
 * then starts with a refresh load. Each result either replaces or extends the adapter's rows,
 * after which the spinners stop.
 */
package com.braberen.xls.view.fragment

import app.databinding.RefreshListBaseBinding
import app.network.api.FactoryProvider
import app.ui.adapter.WalletDetailAdapter
import androidx.fragment.app.viewModels
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.DetailViewModel
import com.ralvanix.core.widget.decoration.SpaceItemDecoration

class DetailFragment : BaseBindingFragment<RefreshListBaseBinding>() {

        private val viewModel by viewModels<DetailViewModel> { FactoryProvider.provideFactory(this) }

    private val adapter by lazy { WalletDetailAdapter() }

    override fun getLayoutRes(): Int = R.layout.frg_detail

    fun finishRefresh() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun loadData() {
        super.loadData()
        mBinding.refreshLayout.setOnRefreshListener { viewModel.loadDetails(true) }
        mBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadDetails(false) }
        viewModel.walletDetailResult.observe(this) { result ->
            mBinding.refreshLayout.setEnableLoadMore(result.hasMore)
            // A refresh replaces every row and a later page is appended, in both cases from a new
            // ArrayList copy of result.data.
            if (result.isRefresh)
                adapter.setData(ArrayList(result.data))
            else
                adapter.addData(ArrayList(result.data))
            if (adapter.itemCount == 0) showEmpty()
            finishRefresh()
        }
        // An error keeps the rows already shown and shows the empty view only when there are none.
        viewModel.toastEvent.observe(this) {
            if (adapter.itemCount == 0) showEmpty()
            finishRefresh()
        }
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = this.adapter
        // The first load is a refresh, started once the observers and the adapter are in place.
        viewModel.loadDetails(true)
    }
}
