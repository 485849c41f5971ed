/*
 * Single-choice list of SKU strings, where the row equal to sku is drawn as selected. A tap stores
 * the new value, tells the listener, and rebinds the previously selected row so it clears itself.
 * Binding records selectedPosition whenever a row matches sku, which keeps the two in step.
 */
package app.ui.adapter

import android.view.View
import app.databinding.DlgSkuItemBinding
import app.adapter.BaseQuickAdapter
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R

class SkuAdapter(
    var sku: String?,
    private val onSkuSelectedChanged: (String) -> Unit
) : BaseQuickAdapter<String, SkuAdapter.SkuViewHolder>() {
    /**
     * Stays -1 until a row matching sku has been bound or tapped, so no refresh is needed before
     * the first choice.
     */
    private var selectedPosition = -1

    override fun createBaseViewHolder(parent: View, viewType: Int): SkuViewHolder {
        return SkuViewHolder(parent) { newValue, pos ->
            sku = newValue
            onSkuSelectedChanged(newValue)
            // The old row is refreshed after sku has changed, so its rebind sees a mismatch and
            // clears its selected state.
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = pos
        }
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.dlg_sku_item
    }

    inner class SkuViewHolder(
        view: View,
        private val callback: (String, Int) -> Unit
    ) : BaseViewHolder<String>(view) {
        override fun bind(item: String, position: Int) {
            super.bind(item, position)
            val binding = getBinding<DlgSkuItemBinding>()
            binding.tvSku.isSelected = false
            // Selection state is reset before the match test, because recycled views can still be
            // marked as selected from an earlier row.
            if (sku == item) {
                binding.tvSku.isSelected = true
                selectedPosition = position
            }
            binding.tvSku.setOnClickListener {
                if (!it.isEnabled) return@setOnClickListener
                // Taps on a disabled row, or on the row that is already selected, do nothing.
                if (!it.isSelected) {
                    it.isSelected = true
                    callback.invoke(item, position)
                }
            }
            binding.tvSku.text = item
        }
    }
}
