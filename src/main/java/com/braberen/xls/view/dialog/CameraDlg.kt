/*
 * Bottom sheet that offers camera or gallery and reports the choice through callback: true for
 * tvMan, false for tvWoman, and nothing for the cancel button. Each button's label comes from the
 * constructor text when one is given, otherwise from a string resource.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R

class CameraDlg(private val cameraText: String? = null, private val galleryText: String? = null,private val callback:(isFromCamera:Boolean)->Unit) : BaseDialogFragment(), View.OnClickListener {

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tvMan).apply {
            setOnClickListener(this@CameraDlg)
            // A null text keeps the resource label, while an empty string is applied as given.
            if (cameraText != null) {
                text = cameraText
            } else {
                setText(R.string.camera)
            }
        }
        view.findViewById<TextView>(R.id.tvWoman).apply {
            setOnClickListener(this@CameraDlg)
            if (galleryText != null) {
                text = galleryText
            } else {
                setText(R.string.photo_from_locate)
            }
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this@CameraDlg)
    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.bottom

    /**
     * Every click dismisses, including tvCancel, which matches neither branch, so callback is not
     * invoked for it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvMan -> {
                callback.invoke(true)
            }
            R.id.tvWoman->{
                callback.invoke(false)
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dlg_sex
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
