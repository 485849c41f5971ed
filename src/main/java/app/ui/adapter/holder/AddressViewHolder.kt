/*
 * Binds an AddressInfo row. It looks up the province, then the city within that province, then the
 * district within that city through areaRepo, and stops at the first miss. It also sets the joined
 * address text.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.FrgAddressListItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.AddressInfo
import com.braberen.xls.vm.AddressListViewModel

class AddressViewHolder(itemView: View, val viewModel: AddressListViewModel) : BaseViewHolder<AddressInfo>(itemView) {
    override fun bind(item: AddressInfo, position: Int) {
        super.bind(item, position)
        getBinding<FrgAddressListItemBinding>().apply {
            val province = this@AddressViewHolder.viewModel.areaRepo.findProvince(item.province)
            val city = province?.let { this@AddressViewHolder.viewModel.areaRepo.findCity(province, item.city) }
            val district = city?.let { this@AddressViewHolder.viewModel.areaRepo.findDistrict(city, item.district) }
            // Inside apply, a bare viewModel means the binding's variable, so the holder's own
            // view model needs the qualified name.
            viewModel = this@AddressViewHolder.viewModel
            addressInfo = item
            addressView.text = "${province?.stateProvinceName}${city?.cityName}${district?.districtName}${item.address}"
        }
    }
}
