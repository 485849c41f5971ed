package com.braberen.xls.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.address.TabMediator
import app.databinding.TabsBinding
import app.network.api.FactoryProvider
import app.ui.adapter.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.MessageListViewModel
import com.braberen.xls.vm.MsgListViewModel

/**
 * 消息中心: the unread and the read announcements and my messages, one tab each; the tab of my
 * messages shows how many replies are unread.
 */
class MessageCenterFragment : BaseBindingFragment<TabsBinding>() {

    private val msgViewModel: MsgListViewModel by viewModels { FactoryProvider.provideFactory(this) }

    private val titles = arrayOf(R.string.members_tab_unread, R.string.members_tab_read, R.string.members_tab_my_msg)

    override fun getLayoutRes(): Int = R.layout.frg_message_center

    override fun loadData() {
        super.loadData()
        val fragments = mapOf<Int, Fragment>(
            0 to MessageListFragment(MessageListViewModel.UNREAD),
            1 to MessageListFragment(MessageListViewModel.READ),
            2 to MsgListFragment()
        )
        // The binding, and with it the pager and its adapter, outlives the view on the back stack:
        // the pager keeps its pages instead of restoring them into the same adapter.
        mBinding.viewPager.isSaveEnabled = false
        mBinding.viewPager.adapter = FragmentTabAdapter(this, fragments)
        TabMediator(mBinding.tabLayout, mBinding.viewPager, object : TabMediator.OnConfigureTab {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.setText(titles[position])
            }
        })
        msgViewModel.unReadCount.observe(this, Observer { count ->
            mBinding.tabLayout.getTabAt(2)?.orCreateBadge?.apply {
                number = count
                isVisible = count > 0
            }
        })
    }

    /**
     * The count is read again each time the centre comes back, after a reply was read.
     */
    override fun onResume() {
        super.onResume()
        msgViewModel.loadUnReadCount()
    }
}
