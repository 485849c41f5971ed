/*
 * Lists the shipment records for the column id from navigation arguments, and opens the detail
 * screen for a tapped record. loadData sets up the RecyclerView and adapter and observes the view
 * model's error and list LiveData. It then starts the first load. Pull-to-refresh calls the same
 * loadExpList, and both observers end the refresh animation.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.ExpListBinding
import app.ui.adapter.ExpInfoAdapter
import com.braberen.xls.vm.ExpListViewModel

class ExpListFragment : BaseBindingFragment<ExpListBinding>() {

    private val viewModel by viewModels<ExpListViewModel> { FactoryProvider.provideFactory(this) }
    private val args: ExpListFragmentArgs by navArgs()

    /**
     * Lazy, so the navigation arguments are read only on first use. A tap navigates with the same
     * column id plus the tapped record.
     */
    private val adapter by lazy {
        ExpInfoAdapter(args.columnId) { info -> findNavController().navigate(
            ExpListFragmentDirections.actionExpListToExpInfo(args.columnId, info)
        )}
    }

    override fun getLayoutRes(): Int {
        return R.layout.frg_exp_list
    }

    override fun loadData() {
        super.loadData()

        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10, true))
        mBinding.recyclerView.adapter = adapter

        // On error the adapter keeps its old items; the empty view shows only when there is nothing
        // to show.
        viewModel.errorMessage.observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()

            if (!adapter.hasData()){
                showEmpty()
            }
        })

        // Each result replaces the adapter data; an empty list shows the empty view.
        viewModel.expInfoList.observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()
            adapter.setData(it)
            // Refresh is re-enabled after every delivered list, including an empty one.
            mBinding.refreshLayout.setEnableRefresh(true)
            if (!adapter.hasData()){
                showEmpty()
            }
        })

        mBinding.refreshLayout.setOnRefreshListener {
            // A refresh reloads the same column, so the whole adapter content is replaced by the
            // new result.
            viewModel.loadExpList(args.columnId)
        }

        viewModel.loadExpList(args.columnId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
