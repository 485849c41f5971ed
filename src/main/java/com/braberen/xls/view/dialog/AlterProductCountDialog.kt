package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braberen.xls.R
import com.braberen.xls.model.bean.CartProduct
import com.ralvanix.core.view.dialog.BaseDialogFragment

/**
 * Asks for a new quantity of a cart line; the buttons step it by the product's base amount, within
 * its limit. On confirm the callback gets the quantity (0 removes the line).
 */
class AlterProductCountDialog(
    private val item: CartProduct,
    private val callback: (Int) -> Unit
) : BaseDialogFragment() {

    private lateinit var etCount: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dlg_alter_product_count

    override fun isFullWidth(): Boolean = false

    override fun initViews(view: View) {
        val step = item.product?.productBaseUUids ?: 1
        val limit = item.product?.limitCount() ?: Int.MAX_VALUE
        etCount = view.findViewById(R.id.etCount)
        etCount.setText("${item.qty}")
        view.findViewById<TextView>(R.id.tvReduce).setOnClickListener {
            etCount.setText("${(count() - step).coerceAtLeast(0)}")
        }
        view.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            etCount.setText("${(count() + step).coerceAtMost(limit)}")
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            callback(count().coerceAtMost(limit))
            dismiss()
        }
    }

    // an empty or unreadable entry counts as 0
    private fun count(): Int = etCount.text.toString().toIntOrNull() ?: 0
}
