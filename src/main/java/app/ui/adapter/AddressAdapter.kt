/*
 * Lists AddressInfo rows in frg_address_list_item and hands the shared AddressListViewModel to
 * every row's holder.
 */
package app.ui.adapter

import android.view.View
import app.ui.adapter.holder.AddressViewHolder
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.AddressInfo
import com.braberen.xls.vm.AddressListViewModel

class AddressAdapter(private val viewModel: AddressListViewModel) :
    BaseQuickAdapter<AddressInfo, AddressViewHolder>() {
    override fun createBaseViewHolder(parent: View, viewType: Int): AddressViewHolder {
        return AddressViewHolder(parent, viewModel)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_address_list_item
    }
}
