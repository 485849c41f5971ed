/*
 * Hosts the login screen: it binds a LoginViewModel into the layout and turns the view model's
 * integer stateEvent into navigation, so the fragment holds no login logic of its own.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.network.api.FactoryProvider
import app.databinding.LoginBinding
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.vm.LoginViewModel

class LoginFragment : BaseBindingFragment<LoginBinding>() {

    /**
     * Scoped to this fragment and built by the shared FactoryProvider factory, so it outlives
     * configuration changes but not the fragment.
     */
    private val viewModel: LoginViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun loadData() {
        super.loadData()
        // Set before observing so the layout's bindings can reach the view model; with this
        // fragment as lifecycle owner, events arrive only while it is at least started.
        mBinding.viewModel = viewModel
        // stateEvent codes: 1 opens registration, 2 opens password recovery. Any other value
        // pops this screen off the back stack instead of opening another destination.
        viewModel.stateEvent.observe(this, Observer {
            when (it) {
                1 -> {
                    findNavController().navigate(R.id.actionLoginToRegister)
                }
                2 -> {
                    findNavController().navigate(R.id.actionLoginToForgetPwd)
                }
                else -> findNavController().navigateUp()
            }
        })
    }

    override fun getLayoutRes(): Int = R.layout.frg_login
}
