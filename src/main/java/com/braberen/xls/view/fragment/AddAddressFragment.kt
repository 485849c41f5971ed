/*
 * Binds the form to AddAddressFragmentArgs and AddAddressViewModel. For an edit, it looks up the
 * stored province, city and district names through the view model's area helper and copies the
 * other fields in. After that, the area text and the area dialog read and write the view model's
 * chosen areas. The view model's finish event takes the user back.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.FrgAddAddressBinding
import app.network.api.FactoryProvider
import com.braberen.xls.R
import com.braberen.xls.view.dialog.AreaSelectDialog
import com.braberen.xls.vm.AddAddressViewModel
import com.ralvanix.core.view.BaseBindingFragment

/**
 * Adds an address, or edits the one given in the arguments.
 */
class AddAddressFragment : BaseBindingFragment<FrgAddAddressBinding>() {
    private val args: AddAddressFragmentArgs by navArgs()
    private val viewModel: AddAddressViewModel by viewModels { FactoryProvider.provideFactory(this) }

    override fun getLayoutRes(): Int = R.layout.frg_add_address

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel
        args.addressInfo?.let { info ->
            mBinding.toolbar.setTitle(R.string.edit_address)
            val areaHelper = viewModel.getAreaHelper()
            // Each level is looked up only when the level above was found, so a name that is not
            // found leaves that level and all levels below it null.
            val province = areaHelper.findProvince(info.province)
            val city = province?.let { areaHelper.findCity(it, info.city) }
            viewModel.setAddressId(info.fabId)
            viewModel.setCity(city)
            viewModel.setDistrict(city?.let { areaHelper.findDistrict(it, info.district) })
            viewModel.setProvince(province)
            viewModel.getLastName().set(info.lastName)
            viewModel.getMobile().set(info.mobiletele)
            viewModel.getDetailAddress().set(info.address)
            viewModel.getZipCode().set(info.postalcode)
            viewModel.getIsDefault().set(info.isDefaultAddress())
        }
        // This also runs for a new address, where all three levels are null and the text ends up
        // empty.
        showArea()
        mBinding.tvArea.setOnClickListener {
            // The dialog opens on the current choice, so its tabs show the areas chosen before.
            AreaSelectDialog(viewModel.getAreaHelper(), viewModel.getProvince(), viewModel.getCity(), viewModel.getDistrict()) { province, city, district ->
                viewModel.setCity(city)
                viewModel.setDistrict(district)
                viewModel.setProvince(province)
                // The area text is not observed, so every change to the areas must be followed by
                // showArea.
                showArea()
            }.showDialog(childFragmentManager)
        }
        // Each finish event leaves this screen by navigating up.
        viewModel.getFinishEvent().observe(this, Observer {
            findNavController().navigateUp()
        })
    }

    private fun showArea() {
        // Missing levels are dropped before joining, so a province alone shows just its name
        // without trailing spaces.
        mBinding.tvArea.text = listOfNotNull(
            viewModel.getProvince()?.stateProvinceName,
            viewModel.getCity()?.cityName,
            viewModel.getDistrict()?.districtName
        ).joinToString(" ")
    }
}
