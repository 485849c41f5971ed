/*
 * Centered consent dialog whose agree and not-agree buttons report through callback as true or
 * false. Its explanatory text is built as a span string. In that string, the substring given by
 * secret_more_click is colored and made clickable, and a tap on it sends a VIEW intent for a fixed
 * URI. isCancelableOnTouchOutside returns false, and onClick itself does not dismiss.
 */
package com.braberen.xls.view.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R

class SecretDialog(private val callback: (isAgree: Boolean) -> Unit) : BaseDialogFragment(), View.OnClickListener {

    private lateinit var tvAgree: TextView
    private lateinit var tvNotAgree: TextView
    private lateinit var tvService : TextView

    override fun initViews(view: View) {
        tvService = view.findViewById(R.id.tvSecretMore)
        val secret_more = getString(R.string.secret_more)
        val ssb = SpannableStringBuilder(secret_more)
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.light_color))
        val secret_more_click = getString(R.string.secret_more_click)
        // secret_more_click must appear inside secret_more. Otherwise clickStart is -1 and setSpan
        // throws.
        val clickStart = secret_more.indexOf(secret_more_click)
        // The clickable part of the text opens the privacy policy page
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val uri = Uri.parse("http://policy.example/privacy")
                val intent = Intent("android.intent.action.VIEW", uri)
                requireContext().startActivity(intent)
            }
        }, clickStart, clickStart + secret_more_click.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan. Without it the text
        // is styled but cannot be tapped.
        tvService.movementMethod = LinkMovementMethod.getInstance()
        // The color span covers the same range as the clickable span. For example, a click text of
        // 4 characters found at index 10 gives both spans the range 10 to 14.
        ssb.setSpan(foregroundColorSpan, clickStart, clickStart + secret_more_click.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvService.text = ssb
        tvAgree = view.findViewById(R.id.tvAgree)
        tvNotAgree = view.findViewById(R.id.tvNotAgree)
        tvAgree.setOnClickListener(this)
        tvNotAgree.setOnClickListener(this)

    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.center

    override fun onClick(v: View?) {
        // Any click other than tvAgree, including tvNotAgree, reports false.
        callback.invoke(v?.id == R.id.tvAgree)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun isCancelableOnTouchOutside(): Boolean =false
    override fun getLayoutRes(): Int = R.layout.dlg_secret
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
