/*
 * Hosts the app's four-tab home: a swipe-disabled pager of fixed tab fragments, linked to a
 * TabLayout through TabMediator, which gives each tab a custom title-and-icon view.
 * currentPosition holds the tab the user is allowed onto. It starts from the navigation argument,
 * is restored to the pager on each resume and is only changed by the selection listener, which
 * gates tabs 2 and 3 behind login. onCreate also starts a version check whose result, observed in
 * loadData, may open the update dialogs, and an EventBus login-error event logs the user out and
 * navigates away.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import app.network.api.FactoryProvider
import app.address.TabMediator
import app.databinding.FrgMainBinding
import app.ui.adapter.FragmentTabAdapter
import app.ui.fragment.MainFragmentArgs
import app.util.device.getVersionCode
import app.base.UserSession
import com.google.android.material.tabs.TabLayout
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.VersionInfo
import com.braberen.xls.model.event.LoginErrorEvent
import com.braberen.xls.view.dialog.NewVersionDialog
import com.braberen.xls.view.dialog.UpdateDialog
import com.braberen.xls.vm.MainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseBindingFragment<FrgMainBinding>() {

    private val args: MainFragmentArgs by navArgs()
    /**
     * Falls back to this value whenever a login-gated tab is refused, so it must only ever hold an
     * accepted position.
     */
    private var currentPosition: Int = 0

    private val viewModel: MainViewModel by viewModels { FactoryProvider.provideFactory(this) }
    /**
     * Positions here must match getTitleRes and getIconRes, which know only 0 to 3; the fragments
     * are created once per MainFragment instance.
     */
    private val tabFragments = mapOf<Int, Fragment>(
        0 to HomeFragment(),
        1 to ClassicFragment(),
        2 to CartFragment(),
        3 to MeFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPosition = args.position
        // Registered here and unregistered in onDestroy, so handleLoginErrorEvent is delivered on the
        // main thread only between the two.
        EventBus.getDefault().register(this)

        // Runs once per creation; the result comes back through versionInfo.
        viewModel.loadVersion(requireContext().getVersionCode())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Moves the pager to the accepted tab each time the screen returns, for example after the
        // login flow, without animation.
        mBinding.viewPager.setCurrentItem(currentPosition, false)
    }

    override fun loadData() {
        super.loadData()

        mBinding.viewPager.adapter = FragmentTabAdapter(this, tabFragments)
        // With swiping off, page changes come only from tab taps and the setCurrentItem calls in
        // this class.
        mBinding.viewPager.isUserInputEnabled = false
        val mediator = TabMediator(mBinding.tabLayout, mBinding.viewPager, object : TabMediator.OnConfigureTab {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = tab.run {
                // Inflated with no parent and set as the tab's custom view, using the title and
                // icon for the same position.
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.frg_main_tab, null, false)
                view.findViewById<TextView>(R.id.tvName).setText(getTitleRes(position))
                view.findViewById<ImageView>(R.id.ivLogo).setImageResource(getIconRes(position))
                customView = view
            }
        })
        Log.e("currentSelectedPosition", "init setCurrentItem=${currentPosition}")
        mBinding.viewPager.setCurrentItem(currentPosition, false)
        mediator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 2.购物车 3.我 页面需要登录
                if (2 > tab.position || 3 < tab.position) {
                    currentPosition = tab.position
                } else {
                    val hasLogin = viewModel.loginHelper.isLoggedIn
                    if (!hasLogin) {
                        mBinding.viewPager.setCurrentItem(currentPosition, false)
                        // Only a successful login records the tapped tab; the pager follows it on
                        // the next onResume.
                        viewModel.loginHelper.requestLogin(false, object : UserSession.LoginCallback {
                            override fun onSuccess() {
                                super.onSuccess()
                                currentPosition = tab.position
                            }
                        })
                    } else {
                        currentPosition = tab.position
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        viewModel.versionInfo.observe(this, Observer {
            if (it.needUpdate()) {
                // NewVersionDialog hands its VersionInfo to this callback, and only then is
                // UpdateDialog created; both belong to childFragmentManager.
                NewVersionDialog(it) { versionInfo ->
                    UpdateDialog(versionInfo, viewModel.okHttpClient).showDialog(childFragmentManager)
                }.showDialog(childFragmentManager)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLoginErrorEvent(event: LoginErrorEvent) {
        // The expired login is dropped (its callback does nothing) before leaving, and the pager is
        // reset to page 0.
        viewModel.loginHelper.logout { _, _ -> }
        mBinding.viewPager.setCurrentItem(0, false)
        findNavController().navigate(R.id.actionYctToMain)
    }

    override fun getLayoutRes(): Int = R.layout.frg_main

    override val isBindingReused: Boolean
        get() = false

    @StringRes
    private fun getTitleRes(position: Int): Int = when (position) {
        0 -> R.string.main_home
        1 -> R.string.main_classic
        2 -> R.string.main_cart
        3 -> R.string.main_me
        else -> 0
    }

    @DrawableRes
    private fun getIconRes(position: Int): Int = when (position) {
        0 -> R.drawable.main_home
        1 -> R.drawable.main_message
        2 -> R.drawable.main_cart
        3 -> R.drawable.main_me
        else -> throw IndexOutOfBoundsException()
    }
}
