/*
 * Centered dialog that shows a Message, with SUBJECT as the title and CONTENT rendered as HTML in
 * a DefaultWebView. The close icon only dismisses. btnInfo invokes callback and then dismisses.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.ralvanix.widget.web.DefaultWebView
import com.braberen.xls.R
import com.braberen.xls.model.bean.Message

class MessageDialog(private val message: Message, private val callback: () -> Unit) : BaseDialogFragment(), View.OnClickListener {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: DefaultWebView
    private lateinit var btnInfo: Button
    private lateinit var ivClose: ImageView

    override fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        ivClose = view.findViewById(R.id.ivClose)
        btnInfo = view.findViewById(R.id.btnInfo)
        btnInfo.setOnClickListener(this)
        ivClose.setOnClickListener {
            dismiss()
        }

        tvTitle.setText(message.SUBJECT)
        // CONTENT fills the single %s in the body unescaped, so any markup in it is rendered as
        // HTML. Because it is passed as a format argument, percent signs inside it are not read as
        // format codes.
        val dataStr = String.format("""<!DOCTYPE html>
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

</html>""", message.CONTENT)
        // The page comes from the string itself with a null base URL and null history URL. The
        // MIME type and encoding given here match the charset meta tag.
        tvContent.loadDataWithBaseURL(null, dataStr, "text/html", "utf-8", null)

    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.center

    override fun onClick(v: View?) {
        callback.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dlg_message
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
