/*
 * Read-only view of a message passed through navigation. It binds the message, lists its photos,
 * shows the type label found through AddMessageViewModel, and renders the reply in a WebView.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgViewMessageBinding
import com.braberen.xls.view.adapter.ImageAdapter
import com.braberen.xls.vm.AddMessageViewModel

class ViewMessageFragment : BaseBindingFragment<FrgViewMessageBinding>() {

    private val args by navArgs<ViewMessageFragmentArgs>()

    private val viewModel by viewModels<AddMessageViewModel> { FactoryProvider.provideFactory(this) }

    /**
     * The empty click handler makes taps on images do nothing.
     */
    private val adapter by lazy { ImageAdapter {  } }

    override fun loadData() {
        super.loadData()
        mBinding.entity = args.message
        mBinding.recyclerView.adapter = adapter
        adapter.setData(args.message.photo)
        // A null class number is looked up as an empty string. If no type matches, the label is
        // left empty.
        mBinding.tvMsgType.text = viewModel.findMsgType(args.message.MSG_CLASS_NO ?: "")?.display_val ?: ""
              // Without a reply the WebView is never loaded and stays blank.
              if (args.message.REPLY_CONTENT != null) {
            // The reply replaces the %s inside body as-is, so any markup it contains is rendered
            // as HTML.
            mBinding.webView.loadData(
                String.format(
                    """<!DOCTYPE html>
<html>

<head>
  <meta charset="utf-8">
  <meta name="viewport" content="initial-scale=1.0, user-scalable=no, width=device-width,viewport-fit=cover">
  <meta name="format-detection" content="telphone=no, email=no" />
  <meta name="apple-mobile-web-app-status-bar-style" content="black" />
  <meta-data android:name="android.max_aspect" android:value="ratio_float" />
  <title>h5-mobile</title>
</head>



<body>
 %s 
</body>

</html>""",args.message.REPLY_CONTENT), "text/html; charset=UTF-8",null)
        }

    }

    override fun getLayoutRes() = R.layout.frg_view_message
}
