/*
 * Shows a centered notice built from the RedrawInfo passed to the constructor. Its title text
 * fills the redraw line, and the header is hidden when the grade is "0". Tapping the known button
 * only closes the dialog.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.RedrawInfo

class RedrawDialog(private val mRedrawInfo: RedrawInfo) : BaseDialogFragment() {
    lateinit var tvTitle: TextView
    lateinit var tvRedraw: TextView
    lateinit var tvKnown: TextView
    override fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tvTitle)
        tvRedraw = view.findViewById(R.id.tvRedraw)
        tvKnown = view.findViewById(R.id.tvKnown)
        tvKnown.setOnClickListener { dismiss() }
        // Any grade other than exactly "0", including the empty default, leaves the header
        // visible.
        tvTitle.visibility = if (mRedrawInfo.grade == "0") View.GONE else View.VISIBLE
        tvRedraw.text = mRedrawInfo.title
    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.center

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dlg_redraw
}
