/*
 * Lets the user pick a purchase quantity for one product in a bottom-anchored dialog and returns
 * it through the callback on confirm. The quantity is held in count and moves in steps of
 * baseCount up to limitCount. Each change is written into the edit field, mostly through
 * applyCount. Every write fires the text watcher, which clamps the value and refreshes the minus
 * and plus buttons, so the field, count and button states stay in step.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.text.price.PriceSpanner
import app.util.MoneyFormatter
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product
import app.glide.GlideApp

/**
 * url is put in front of the product's default image path to form the image address.
 */
class SkuDialog(
        private val url: String
        , private val product: Product
        , unit: Int
        , private val callback: (count: Int) -> Unit
) : BaseDialogFragment() {

    companion object {
        /**
         * Multiplier applied to the product's base unit count to get the step size.
         */
        private val UNIT = 1
    }

    /** 单位数量*/
    val baseCount = UNIT * product.productBaseUUids

    /** 限购数量*/
    val limitCount = product.limitCount()

    /** 选择数量*/
    private var count = baseCount
    private lateinit var nameView: TextView
    private lateinit var priceView: TextView
    private lateinit var sureButton: Button
    private lateinit var sizeEdit: EditText
    private lateinit var delView: TextView
    private lateinit var addView: TextView

    override fun getLayoutRes() = R.layout.dlg_sku
    override fun initViews(view: View) {
        nameView = view.findViewById(R.id.tvName)
        priceView = view.findViewById(R.id.tvPrice)
        sureButton = view.findViewById(R.id.btnSure)


        sureButton.setOnClickListener {
            callback(count)
            this@SkuDialog.dismiss()
        }

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            this@SkuDialog.dismiss()
        }

        GlideApp.with(this@SkuDialog.requireContext())
                .load("$url${product.defaultImage}")
                .centerCrop()
                .placeholder(R.mipmap.defaultImg)
                .error(R.mipmap.errorImg)
                .into(view.findViewById<ImageView>(R.id.ivLogo))


        nameView.text = product.productName

        PriceSpanner.apply(
                priceView,
                resources.getString(R.string.money_unit)
                , MoneyFormatter.format(product.price)
                , getString(R.string.va_ratio)
                , true
        )

        sizeEdit = view.findViewById(R.id.tvSize)
        // applyCount here re-enters this watcher through setText. The inner call sees count equal
        // to the text, so it goes straight on to clamp and refresh the buttons. Example: typing
        // 007 gives 7, which is written back as "7".
        sizeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val value = sizeEdit.text.toString()
                // A cleared field is left as is, and count keeps its last value.
                if (value.isEmpty()) {
                    return
                }

                try {
                    val entered = value.toInt()
                    if (count != entered) {
                        applyCount(entered)
                    }
                } catch (e: Exception) {
                    // A number too long for an int is past every limit.
                    applyCount(limitCount)
                    return
                }

                // Setting the text re-enters the watcher, which parses the new value and updates
                // count before the next check runs.
                if (count < baseCount) {
                    sizeEdit.setText("$baseCount")
                    sizeEdit.setSelection(sizeEdit.text.length)
                }

                if (count > limitCount) {
                    sizeEdit.setText("$limitCount")
                    sizeEdit.setSelection(sizeEdit.text.length)
                }

                updateButtonStates()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        delView = view.findViewById(R.id.tvDel)
        delView.setOnClickListener {
            // Example with baseCount 6: 18 goes to 12. From 6 it goes to 0 and is reset to 6.
            applyCount(count - baseCount)
            if (count <= baseCount) {
                applyCount(baseCount)
            }
        }

        addView = view.findViewById(R.id.tvAdd)
        addView.setOnClickListener {
            applyCount(count + baseCount)
            if (count > product.limitCount()) {
                applyCount(product.limitCount())
            } else {
                // Plus stays enabled only while another full step fits under limitCount.
                addView.isEnabled = count + baseCount <= limitCount
            }
        }
        // Must run after delView and addView are assigned, because the watcher it triggers
        // refreshes both buttons.
        applyCount(baseCount)
        // Typing is allowed only when a step is 1. Otherwise the count changes only through the
        // buttons.
        sizeEdit.isEnabled = baseCount == 1
        addView.isEnabled = count + baseCount <= limitCount
    }

    override fun getDialogLocation(): DialogLocation {
        return DialogLocation.bottom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    private fun updateButtonStates() {
        delView.isEnabled = count > baseCount
        addView.isEnabled = count + baseCount <= limitCount
    }

    private fun applyCount(newCount: Int) {
        count = newCount
        sizeEdit.setText("$newCount")
        sizeEdit.setSelection(sizeEdit.text.toString().length)
    }

}
