package app.address

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Keeps a TabLayout and a ViewPager2 in step: one tab per page, each made by onConfigureTab.
 * Selecting a tab shows its page and paging selects its tab.
 */
class TabMediator(private val tabLayout: TabLayout, viewPager: ViewPager2, onConfigureTab: OnConfigureTab) {

    interface OnConfigureTab {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    private val mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
        onConfigureTab.onConfigureTab(tab, position)
    }.apply { attach() }

    /**
     * Runs after the mediator's own listener, which has already moved the pager to the tab.
     * TabLayout tells its listeners from the last added to the first, so the mediator's own is
     * added again after this one; the tabs that this makes anew select no page.
     */
    fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        mediator.detach()
        var attaching = true
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener by listener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!attaching) listener.onTabSelected(tab)
            }
        })
        mediator.attach()
        attaching = false
    }
}
