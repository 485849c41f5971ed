package com.braberen.xls.view.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.FrgMyOrderBinding
import com.braberen.xls.R
import com.google.android.material.tabs.TabLayoutMediator
import com.ralvanix.core.view.BaseBindingFragment

/**
 * 我的订单: a tab of orders for each status (all, unpaid, paid, closed).
 */
class MyOrderFragment : BaseBindingFragment<FrgMyOrderBinding>() {

    private val statuses = intArrayOf(0, 1, 2, 3)

    private val titles = intArrayOf(R.string.order_all, R.string.not_pay, R.string.has_pay, R.string.is_cancel)

    override fun getLayoutRes(): Int = R.layout.frg_my_order

    override fun loadData() {
        super.loadData()
        // The binding, and with it the pager and its adapter, outlives the view on the back stack:
        // the pager keeps its pages instead of restoring them into the same adapter.
        mBinding.viewPager.isSaveEnabled = false
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = statuses.size

            override fun createFragment(position: Int): Fragment = OrderListFragment(statuses[position])
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
    }
}
