package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.ExpInfoHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.ExpInfo

/**
 * The parcels of the order numbered orderNo; every row shares one layout and the click callback.
 */
class ExpInfoAdapter(private val orderNo: String, private val callback: (ExpInfo) -> Unit) : BaseQuickAdapter<ExpInfo, ExpInfoHolder>() {
    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_exp_list_item
    }

    override fun createBaseViewHolder(view: View, viewType: Int) = ExpInfoHolder(view, orderNo, callback)
}
