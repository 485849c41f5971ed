package com.braberen.xls.view.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.UnionCardInfo
import com.braberen.xls.view.adapter.vh.UnionCardViewHolder

/**
 * The bound cards to pay with, one of them marked. A tap marks the card and reports it.
 */
class UnionPayTypeAdapter(
    private val callback: (UnionCardInfo) -> Unit,
    private var selected: UnionCardInfo?
) : BaseQuickAdapter<UnionCardInfo, UnionCardViewHolder>() {

    override fun createBaseViewHolder(view: View, viewType: Int): UnionCardViewHolder {
        return UnionCardViewHolder(view) { card ->
            selected = card
            notifyDataSetChanged()
            callback(card)
        }
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.dlg_union_pay_type_item
    }

    override fun onBindViewHolder(holder: UnionCardViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setChecked(getItem(position).bindId == selected?.bindId)
    }

    /**
     * The marked card when it is in the list, else the first card; null for no cards.
     */
    fun getSelected(): UnionCardInfo? {
        val cards = getData() ?: return null
        return cards.firstOrNull { it.bindId == selected?.bindId } ?: cards.firstOrNull()
    }
}
