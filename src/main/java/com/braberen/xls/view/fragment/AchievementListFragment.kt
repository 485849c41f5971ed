/*
 * Lists achievement group PV entries in a pull-to-refresh recycler view. Both the success and the
 * error observers stop the refresh animation. Each one shows the empty state only when the adapter
 * has no rows, so a failed reload keeps earlier rows visible. Pulling to refresh calls
 * loadAchievement, and its results come back through these same observers.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.FrgAchievementListBinding
import app.network.api.FactoryProvider
import app.ui.adapter.AchievementAdapter
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.AchievementViewModel
import com.ralvanix.core.widget.decoration.SpaceItemDecoration

class AchievementListFragment : BaseBindingFragment<FrgAchievementListBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.frg_achievement_list
    }

    private val adapter: AchievementAdapter by lazy {
        AchievementAdapter()
    }
    private val viewModel: AchievementViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun loadData() {
        super.loadData()
        viewModel.achievementResult().observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()
            adapter.setData(it.groupPvList)
            // This check runs after setData, so an empty groupPvList shows the empty view.
            if (adapter.itemCount == 0) showEmpty()
        })
        viewModel.loadError().observe(this, Observer {
            mBinding.refreshLayout.finishRefresh()
            if (adapter.itemCount == 0) showEmpty()
        })
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadAchievement()
        }
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = adapter
    }
}
