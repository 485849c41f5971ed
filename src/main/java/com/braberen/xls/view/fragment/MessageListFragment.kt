/*
 * Shows a paged, pull-to-refresh list of messages for one pageType. Results from the view model
 * either replace or extend the adapter's rows, and errors only end the spinner. Tapping an item
 * navigates to its detail screen. The spinners stop only when the result observer or the error
 * observer fires.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.FrgMessageListBinding
import app.network.api.FactoryProvider
import com.braberen.xls.view.adapter.MessageListAdapter
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.MessageListViewModel

class MessageListFragment(private val pageType:Int) : BaseBindingFragment<FrgMessageListBinding>() {
    private val viewModel: MessageListViewModel by viewModels { FactoryProvider.provideFactory(this) }
    override fun getLayoutRes(): Int = R.layout.frg_message_list
    /**
     * A null AANO is passed on as an empty-string id. The adapter is created lazily, the first
     * time loadData touches it.
     */
    private val adapter by lazy { MessageListAdapter { findNavController().navigate(MessageListDirections.toDetail(it.AANO ?: "")) } }
    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = adapter
        // isRefresh chooses between replacing the rows and appending to them. The data is copied
        // into a new ArrayList before it is handed to the adapter.
        viewModel.messageListResult.observe(this, Observer {
            // Both the refresh state and the load-more state are ended, because the result does
            // not say which gesture started it.
            finishSmartRefresh()
            if (it.isRefresh) {
                adapter.setData(ArrayList(it.data))
            } else {
                adapter.addData(ArrayList(it.data))
            }
            // When hasMore is false, further load-more is turned off until a later result sets it
            // back.
            mBinding.smartRefreshLayout.setNoMoreData(!it.hasMore)
            if(!adapter.hasData()){
                showEmpty()
            }
        })
        // On failure the rows already shown are kept, and the empty view appears only when nothing
        // has been loaded.
        viewModel.errorMessage.observe(this, Observer {
            finishSmartRefresh()
            if(!adapter.hasData()){
                showEmpty()
            }
        })
        // Load-more passes true, the same flag as the first load below, while pull-to-refresh
        // passes false.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadMessageList(true,pageType)
        }
        mBinding.smartRefreshLayout.setOnRefreshListener {
            viewModel.loadMessageList(false,pageType)
        }
        viewModel.loadMessageList(true,pageType)
    }

    fun finishSmartRefresh(){
        mBinding.smartRefreshLayout.finishRefresh()
        mBinding.smartRefreshLayout.finishLoadMore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
