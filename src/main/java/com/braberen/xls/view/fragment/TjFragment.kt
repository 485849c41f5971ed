/*
 * Shows a web page for the current user inside the fragment's bound WebView. In loadData, it reads
 * user info from the view model, puts that user's code into the page URL, sets loading and error
 * colours and icon on a WebLauncher builder, then binds the builder to the view.
 */
package com.braberen.xls.view.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.vm.TjViewModel
import app.network.api.FactoryProvider
import app.databinding.FrgTjBinding
import app.shared.core.util.WebLauncher
import com.ralvanix.core.view.BaseBindingFragment

class TjFragment : BaseBindingFragment<FrgTjBinding>() {

    override fun getLayoutRes() = R.layout.frg_tj
    private val viewModel by viewModels<TjViewModel> { FactoryProvider.provideFactory(this) }

    override fun loadData() {
        super.loadData()

        // This cast throws if the value is null or not a UserInfo, so user info must already be
        // present when loadData runs.
        val info = viewModel.getUserInfo().value as UserInfo

        // Each setting is applied to the same builder instance before binding it to the view
        val builder = WebLauncher
            .load("https://boot.app.example/h5/#/pages/boot/boot?userCode=${info.userCode}")
        builder.setLoadingColor(ContextCompat.getColor(requireContext(), R.color.main_33))
        builder.setErrorIconColor(ContextCompat.getColor(requireContext(), R.color.white_f))
        builder.setErrorIcon(ContextCompat.getDrawable(requireContext(), R.mipmap.logo))
        builder.into(mBinding.webView)
    }
}
