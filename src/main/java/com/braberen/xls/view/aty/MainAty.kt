/*
 * Hosts the app's navigation graph. onCreate finds the NavHostFragment, stores its controller and
 * shares it with the login presenter. It then registers the activity as a destination listener,
 * which restyles the status bar for each screen. onActivityResult turns a "pay_result" extra into
 * a PayResultEvent posted on the default EventBus. onNewIntent hands new intents to the controller
 * as deep links.
 */
package com.braberen.xls.view.aty

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import app.core.util.StatusBarUtil
import app.network.api.FactoryProvider
import com.ralvanix.core.view.BaseActivity
import com.braberen.xls.R
import com.braberen.xls.model.event.PayResultEvent
import org.greenrobot.eventbus.EventBus

class MainAty : BaseActivity(), NavController.OnDestinationChangedListener {
    override fun getLayoutId(): Int {
        return R.layout.aty_main
    }

    /**
     * Set only in onCreate. If the host fragment is missing, it stays unset and onNewIntent would
     * throw.
     */
    private lateinit var navController: NavController

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // There are three groups: main screens get dark icons, wallet and payment-result screens
        // get light_color, and every other destination gets white_f.
        when (destination.id) {
            R.id.main, R.id.order, R.id.personal -> {
                StatusBarUtil.setDarkStatusIcons(this)
            }
            R.id.wallet, R.id.payResult, R.id.addBankResult -> {
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.light_color))
            }
            else -> {
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_f))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is posted when the result carries no extras.
        data?.extras?.let {
            // Lowercasing lets "SUCCESS" or "Cancel" match. A missing key gives null, which falls
            // through to code "0001".
            val payResult = it.getString("pay_result")?.lowercase()
            if ("success" == payResult) {
                EventBus.getDefault().post(PayResultEvent(code = PayResultEvent.SUCCESS))
            } else if ("cancel" == payResult) {
                EventBus.getDefault().post(PayResultEvent(code = "0013"))
            } else {
                EventBus.getDefault().post(PayResultEvent(code = "0001"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        //沉浸式
        StatusBarUtil.setFullScreen(this)

        // Returns early, leaving navController uninitialized, when the fragment is absent or not a
        // NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment? ?: return

        navController = host.navController
        FactoryProvider.loginPresenter.navController = navController

        val configuration = AppBarConfiguration(
            navController.graph,
            drawerLayout = null,
            fallbackOnNavigateUpListener = { false })

        // Registering the listener makes onDestinationChanged run for each later navigation.
        navController.addOnDestinationChangedListener(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            navController.handleDeepLink(it)
        }
    }
}
