/*
 * Shows one shipment record passed in through navigation arguments. The column id and record are
 * stored in the view model for data binding, a button copies the record's postid to the clipboard,
 * and a tracking page for the record is loaded in the embedded WebView.
 */
package com.braberen.xls.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import core.web.AppWebChromeClient
import core.web.AppWebViewClient
import com.ralvanix.core.view.BaseBindingFragment
import app.logging.util.LogUtil
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgExpInfoBinding
import com.braberen.xls.vm.ExpInfoViewModel

class ExpInfoFragment : BaseBindingFragment<FrgExpInfoBinding>() {

    private val viewModel: ExpInfoViewModel by viewModels { FactoryProvider.provideFactory(this) }
    private val args: ExpInfoFragmentArgs by navArgs()

    override fun getLayoutRes(): Int {
        return R.layout.frg_exp_info
    }

    override fun loadData() {
        super.loadData()
        viewModel.columnId.set(args.columnId)
        viewModel.expInfo.set(args.info)
        mBinding.viewModel = viewModel

        mBinding.copyButton.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // postid is read from the view model when the button is clicked, so it reflects
            // whatever expInfo holds then, and it may be null if the record has none.
            val clip = ClipData.newPlainText("yct_sn", viewModel.expInfo.get()?.postid)
            clipboard.setPrimaryClip(clip)
            toastRes(R.string.copy_success)
        }

        val webView = mBinding.webView
        webView.webChromeClient = AppWebChromeClient(requireActivity())
        webView.webViewClient = AppWebViewClient()

        // A null type or postid becomes an empty string, so a URL is always built: type null and
        // postid "123" give com=&nu=123.
        val url = buildTrackingUrl(args.info.type ?: "", args.info.postid ?: "")
        LogUtil.d("快递：$url")
        webView.loadUrl(url)
    }

    private fun buildTrackingUrl(type: String, postid: String): String {
        // type goes into the com parameter and postid into the nu parameter, inserted as given.
        return "http://www.kuaidi100.com/chaxun?com=$type&nu=$postid"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
