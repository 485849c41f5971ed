/*
 * Lists WalletDetail items in rows of a single layout. getItemLayoutType returns that layout for
 * any position, and createBaseViewHolder wraps each row view in a WalletDetailViewHolder whatever
 * the viewType.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.WalletDetailViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.WalletDetail

/**
 * The rows of the balance detail.
 */
class WalletDetailAdapter : BaseQuickAdapter<WalletDetail, WalletDetailViewHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): WalletDetailViewHolder {
        return WalletDetailViewHolder(view)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_detail_item
    }
}
