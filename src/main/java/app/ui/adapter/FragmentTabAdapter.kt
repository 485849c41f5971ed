package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a ViewPager2, the fragments of the map by their position.
 */
class FragmentTabAdapter(fragment: Fragment, private val fragments: Map<Int, Fragment>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments.getValue(position)
}
