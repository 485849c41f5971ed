/*
 * Lists the member's share awards with pull-to-refresh and load-more. Each gesture asks
 * ShareAwardViewModel for a page, passing true on refresh and false on load-more, and loadData
 * itself starts with a refresh. A result replaces the list when isRefresh is set and appends to it
 * otherwise. Load-more is then turned off once hasMore is false.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.FrgShareAwardBinding
import app.network.api.FactoryProvider
import app.ui.adapter.ShareAwardAdapter
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.braberen.xls.R
import com.braberen.xls.vm.ShareAwardViewModel

/**
 * 推荐奖励: the member's awards, page by page.
 */
class ShareAwardFragment : BaseBindingFragment<FrgShareAwardBinding>() {

    private val viewModel: ShareAwardViewModel by viewModels { FactoryProvider.provideFactory(this) }

    private val adapter by lazy { ShareAwardAdapter() }

    override fun getLayoutRes(): Int = R.layout.frg_share_award

    private fun finishRefreshing() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = adapter
        viewModel.shareAwardResult.observe(this, Observer {
            finishRefreshing()
            // E.g. a refresh after two pages were loaded drops both and keeps only the new result.
            if (it.isRefresh) {
                adapter.setData(ArrayList(it.data))
            } else {
                adapter.addData(ArrayList(it.data))
            }
            mBinding.refreshLayout.setNoMoreData(!it.hasMore)
            if (!adapter.hasData()) showEmpty() else hide()
        })
        // An error only ends the spinners. Rows already shown stay, and the empty state appears
        // only when there are none.
        viewModel.errorMessage.observe(this, Observer {
            finishRefreshing()
            if (!adapter.hasData()) showEmpty()
        })
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadShareAward(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadShareAward(false)
        }
        viewModel.loadShareAward(true)
    }
}
