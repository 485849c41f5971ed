package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FragmentExpListBinding
import app.ui.adapter.ExpInfoAdapter
import com.braberen.xls.vm.ExpListViewModel

class ExpListFragment : BaseBindingFragment<FragmentExpListBinding>() {

    private val viewModel by viewModels<ExpListViewModel> { FactoryProvider.provideFactory(this) }
    private val args: ExpListFragmentArgs by navArgs()

    /**
     * Lazy so args are read only once the fragment has its arguments. Tapping an item opens the
     * detail screen with the same columnId and the tapped info.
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

        binding.recyclerView.addItemDecoration(SpaceItemDecoration(10, true))
        binding.recyclerView.adapter = adapter

        // On error the adapter keeps its old items; refreshContent runs only when there is nothing
        // to show.
        viewModel.errorMessage.observe(this, Observer {
            binding.refreshLayout.u()

            if (!adapter.hasData()){
                refreshContent()
            }
        })

        // Each result replaces the adapter data; an empty list leads to refreshContent.
        viewModel.expInfoList.observe(this, Observer {
            binding.refreshLayout.u()
            adapter.setData(it)
            binding.refreshLayout.f(true)
            if (!adapter.hasData()){
                refreshContent()
            }
        })

        binding.refreshLayout.G {
            viewModel.loadExpList(args.columnId)
        }

        // Observers are registered above first, so this initial result is not missed.
        viewModel.loadExpList(args.columnId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
