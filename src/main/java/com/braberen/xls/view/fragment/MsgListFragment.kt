package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.FrgMsgListBinding
import app.network.api.FactoryProvider
import app.ui.adapter.MsgListAdapter
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.braberen.xls.R
import com.braberen.xls.vm.AddMessageViewModel
import com.braberen.xls.vm.MsgListViewModel

/**
 * 我的留言: my messages, page by page; a tap marks an unread reply read and opens the message, and
 * the button below writes a new one.
 */
class MsgListFragment : BaseBindingFragment<FrgMsgListBinding>() {

    private val viewModel: MsgListViewModel by viewModels { FactoryProvider.provideFactory(this) }

    /**
     * The message types, which name each message's type, as ViewMessageFragment names them.
     */
    private val typeViewModel: AddMessageViewModel by viewModels { FactoryProvider.provideFactory(this) }

    private val adapter by lazy {
        MsgListAdapter({ typeViewModel.findMsgType(it) }) {
            viewModel.markRead(it)
            findNavController().navigate(MsgListFragmentDirections.toViewMessage(it))
        }
    }

    override fun getLayoutRes(): Int = R.layout.frg_msg_list

    private fun finishRefreshing() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = adapter
        viewModel.msgListResult.observe(this, Observer {
            finishRefreshing()
            if (it.isRefresh) {
                adapter.setData(ArrayList(it.data))
            } else {
                adapter.addData(ArrayList(it.data))
            }
            mBinding.refreshLayout.setNoMoreData(!it.hasMore)
            if (!adapter.hasData()) showEmpty() else hide()
        })
        viewModel.errorMessage.observe(this, Observer {
            finishRefreshing()
            if (!adapter.hasData()) showEmpty()
        })
        typeViewModel.msgTypesResult.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadMsgList(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMsgList(false)
        }
        mBinding.btnAdd.setOnClickListener {
            findNavController().navigate(MsgListFragmentDirections.toAddMessage())
        }
    }

    /**
     * The list is loaded each time the page comes back, so a new message or a read reply shows.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadMsgList(true)
    }
}
