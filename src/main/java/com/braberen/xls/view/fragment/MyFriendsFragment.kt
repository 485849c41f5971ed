/*
 * Shows one pager tab for each friend level that FriendsViewModel returns. loadData subscribes to
 * the level list and to errors, then calls loadFriendsType. An empty list or an error shows the
 * empty state. Otherwise each level becomes a FriendsListFragment keyed by its list index. The tab
 * mediator titles each tab from the same position in that list, choosing the VIP or normal string
 * and filling in the level's count.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.address.TabMediator
import app.databinding.FrgMyFriendsBinding
import app.network.api.FactoryProvider
import app.ui.adapter.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.FriendsType
import com.braberen.xls.vm.FriendsViewModel

/**
 * 我的好友: one tab for each member level, titled with its count, each the list of that level.
 */
class MyFriendsFragment : BaseBindingFragment<FrgMyFriendsBinding>() {

    private val viewModel: FriendsViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_my_friends

    override fun loadData() {
        super.loadData()
        viewModel.friendsTypeResult.observe(this, Observer { types ->
            if (types.isEmpty()) {
                showEmpty()
                return@Observer
            }
            val fragments = HashMap<Int, Fragment>()
            // A null QTY is passed as 0, to the page and, further down, to the tab title alike.
            types.forEachIndexed { index, type -> fragments[index] = FriendsListFragment(type.MEMBER_LEVEL, type.QTY ?: 0) }
            mBinding.viewPager.adapter = FragmentTabAdapter(this, fragments)
            TabMediator(mBinding.tabLayout, mBinding.viewPager, object : TabMediator.OnConfigureTab {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    val type = types[position]
                    tab.text = getString(
                        if (type.isVip) R.string.members_level_vip else R.string.members_level_normal,
                        type.QTY ?: 0
                    )
                }
            })
        })
        viewModel.errorMessage.observe(this, Observer {
            showEmpty()
        })
        viewModel.loadFriendsType()
    }
}
