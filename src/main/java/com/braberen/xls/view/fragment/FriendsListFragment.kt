/*
 * Drives a paged list through the view model. The first load and each pull to refresh ask for page
 * one, and each pull up asks for the next page. A result either replaces the adapter's rows or
 * adds to them. Results and errors both stop the refresh layout's indicators, and the empty view
 * shows when no rows are left.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.FrgFriendsListBinding
import app.network.api.FactoryProvider
import app.ui.adapter.FriendsAdapter
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.braberen.xls.R
import com.braberen.xls.vm.FriendsViewModel

/**
 * The members of one level (memberLevel), page by page; rowCount is how many there are.
 */
class FriendsListFragment(private val memberLevel: Int?, private val rowCount: Int) : BaseBindingFragment<FrgFriendsListBinding>() {

    private val viewModel: FriendsViewModel by viewModels { FactoryProvider.provideFactory(this) }

    /**
     * The adapter is built with rowCount on first use in loadData and kept for the fragment's
     * life.
     */
    private val adapter by lazy { FriendsAdapter(rowCount) }

    override fun getLayoutRes(): Int = R.layout.frg_friends_list

    private fun finishRefreshing() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = adapter
        viewModel.friendsResult.observe(this, Observer {
            finishRefreshing()
            // isRefresh decides whether the page replaces the rows or is added after them.
            if (it.isRefresh) {
                adapter.setData(ArrayList(it.data))
            } else {
                adapter.addData(ArrayList(it.data))
            }
            // When hasMore is false, the layout stops offering to load more.
            mBinding.refreshLayout.setNoMoreData(!it.hasMore)
            if (!adapter.hasData()) showEmpty() else hide()
        })
        // On failure, the rows already shown stay, and the empty view appears only when there are
        // none.
        viewModel.errorMessage.observe(this, Observer {
            finishRefreshing()
            if (!adapter.hasData()) showEmpty()
        })
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadFriends(true, memberLevel)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadFriends(false, memberLevel)
        }
        // The first page is asked for without waiting for a pull.
        viewModel.loadFriends(true, memberLevel)
    }
}
