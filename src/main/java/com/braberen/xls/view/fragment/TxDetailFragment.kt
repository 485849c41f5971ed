/*
 * Shows the withdrawal records as a paged list. loadData connects pull-to-refresh and load-more to
 * the view model, observes its results and errors, then asks for the first page. Each result
 * replaces or extends the adapter's rows by its isRefresh flag, and both outcomes stop the
 * spinners.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import app.databinding.FrgTxRecordBinding
import app.network.api.FactoryProvider
import app.ui.adapter.TxRecordAdapter
import com.braberen.xls.R
import com.braberen.xls.vm.TxViewModel
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.core.widget.decoration.SpaceItemDecoration

/**
 * The withdrawal records, with pull to refresh and paging.
 */
class TxDetailFragment : BaseBindingFragment<FrgTxRecordBinding>() {

    private val viewModel by viewModels<TxViewModel> { FactoryProvider.provideFactory(this) }

    private val adapter by lazy { TxRecordAdapter() }

    override fun getLayoutRes(): Int = R.layout.frg_tx_record

    fun finishRefresh() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun loadData() {
        super.loadData()
        mBinding.refreshLayout.setOnRefreshListener { viewModel.loadTxRecords(true) }
        mBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadTxRecords(false) }
        // Load-more stays enabled only while the last page reported hasMore, so the gesture is
        // switched off after the final page.
        viewModel.txRecordResult.observe(this) { result ->
            mBinding.refreshLayout.setEnableLoadMore(result.hasMore)
            // A refresh replaces the rows; any later page is appended to them.
            if (result.isRefresh)
                adapter.setData(ArrayList(result.data))
            else
                adapter.addData(ArrayList(result.data))
            if (adapter.itemCount == 0) showEmpty() else hide()
            finishRefresh()
        }
        // On an error both spinners stop; the empty state shows only if nothing was loaded before.
        viewModel.toastEvent.observe(this) {
            if (adapter.itemCount == 0) showEmpty()
            finishRefresh()
        }
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = this.adapter
        // The first page is requested only after the observers and adapter are set, so its result
        // is shown when it arrives.
        viewModel.loadTxRecords(true)
    }
}
