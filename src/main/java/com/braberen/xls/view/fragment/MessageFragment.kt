/*
 * Shows one message. It asks the view model for the message named by the navigation argument, and
 * when the value arrives it binds the message to the layout. It then renders the message's CONTENT
 * inside a fixed mobile HTML page in the web view. The observer is attached before the load is
 * requested, so the result reaches the screen only through that observer.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.databinding.FrgMessageBinding
import app.network.api.FactoryProvider
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.Message
import com.braberen.xls.vm.MessageViewModel

class MessageFragment : BaseBindingFragment<FrgMessageBinding>() {

    private val args:MessageFragmentArgs by navArgs()
    private val viewModel: MessageViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_message

    override fun loadData() {
        super.loadData()
        // Each emitted message rebinds the layout and reloads the web view, so a later emission
        // replaces the page being shown.
        viewModel.messageInfo.observe(this, Observer {
            // CONTENT is the single %s argument to String.format, so it goes into the body exactly
            // as it is, and percent signs inside it are not read as format codes. The base URL and
            // history URL are null, and the page is loaded as UTF-8 HTML.
            mBinding.message = it
            // Wrap the message body in a mobile-friendly HTML page
            mBinding.webView.loadDataWithBaseURL(null,
                String.format(
                    "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "\n" +
                            "<head>\n" +
                            "  <meta charset=\"utf-8\">\n" +
                            "  <meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no, width=device-width,viewport-fit=cover\">\n" +
                            "  <meta name=\"format-detection\" content=\"telphone=no, email=no\" />\n" +
                            "  <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n" +
                            "  <meta-data android:name=\"android.max_aspect\" android:value=\"ratio_float\" />\n" +
                            "  <title>h5-mobile</title>\n" +
                            "</head>\n" +
                            "\n" +
                            "\n" +
                            "\n" +
                            "<body>\n" +
                            " %s \n" +
                            "</body>\n" +
                            "\n" +
                            "</html>",it.CONTENT),
                "text/html",
                "utf-8",null)
        })
        // messageId comes from the navigation arguments passed to this fragment.
        viewModel.loadMessageInfo(args.messageId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
