/*
 * Shows the user's achievement level as a star image and their group PV figure, and adds a toolbar
 * menu item that navigates to another screen. onCreateView enables the options menu before the
 * base class inflates the layout, so the menu callbacks below are invoked. loadData observes the
 * view model's achievement result, and each emission updates both the level image and the binding
 * variable.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.FrgAchievementBinding
import app.network.api.FactoryProvider
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.AchievementViewModel
import com.braberen.xls.view.navigation.AchievementDirections

class AchievementFragment : BaseBindingFragment<FrgAchievementBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.frg_achievement
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the achievement menu item would never appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.achievement, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the click; any other item falls through to the default Fragment
        // handling.
        return when (item.itemId) {
            R.id.menuAchievement -> {
                findNavController().navigate(AchievementDirections.actionMenuAchievement())
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * This is created lazily on first access, which happens in loadData, so declaring it after
     * onCreateView has no effect on order.
     */
    private val viewModel: AchievementViewModel by viewModels { FactoryProvider.provideFactory(this) }
    override fun loadData() {
        super.loadData()
        viewModel.achievementResult().observe(this, Observer {
            // For example, star 3 selects R.mipmap.level3.
            val star = it.star
            // Stars outside 0..8 leave the level image unchanged
            val levelImage = when (star) {
                0 -> R.mipmap.level0
                1 -> R.mipmap.level1
                2 -> R.mipmap.level2
                3 -> R.mipmap.level3
                4 -> R.mipmap.level4
                5 -> R.mipmap.level5
                6 -> R.mipmap.level6
                7 -> R.mipmap.level7
                8 -> R.mipmap.level8
                else -> null
            }
            levelImage?.let {
                mBinding.ivLevel.setImageResource(it)
            }
            // This is assigned on every emission, even when the star value left the image
            // unchanged.
            mBinding.myGroupPv = it.myGroupPv
        })
    }
}
