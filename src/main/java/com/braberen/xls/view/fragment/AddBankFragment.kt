/*
 * Fragment screen that gathers the data for adding a bank card through an AddBankViewModel bound
 * to its layout. Tapping one of four image views records a pending slot, then a CameraDlg choice
 * starts a camera or gallery request through ImagePicker. onActivityResult turns the returned
 * image into a file path and stores it in that slot's view model field. City and bank dialogs
 * write their picks into the view model, the commit menu item submits, and the finish event
 * navigates back.
 */
package com.braberen.xls.view.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util.FileUtil
import com.ralvanix.core.view.BaseBindingFragment
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgAddBankBinding
import app.address.ImagePicker
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.view.dialog.AreaSelectDialog
import com.braberen.xls.view.dialog.CameraDlg
import com.braberen.xls.view.dialog.SelectBankDialog
import com.braberen.xls.vm.AddBankViewModel

class AddBankFragment : BaseBindingFragment<FrgAddBankBinding>() {

    private val viewModel: AddBankViewModel by viewModels { FactoryProvider.provideFactory(this) }

    // 1: ID card front, 2: ID card back, 3: bank card front, 4: bank card back
    private var pendingImageType: Int = 1

    private val imageHelper by lazy { ImagePicker(this) }

    private val imageClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.ivIdFront -> pendingImageType = 1
            R.id.ivIdBack -> pendingImageType = 2
            R.id.ivCardFront -> pendingImageType = 3
            R.id.ivCardBack -> pendingImageType = 4
        }
        // The choice goes to requestCameraPermissions on true and straight to pickFromGallery on
        // false.
        CameraDlg { isFromCamera ->
            if (isFromCamera) {
                imageHelper.requestCameraPermissions()
            } else {
                imageHelper.pickFromGallery()
            }
        }.showDialog(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The commit item is added only while certificationStatus is 0 or 2; any other status
        // leaves the screen without a submit action.
        val info = viewModel.getLoginHelper().userInfo as UserInfo
        if (info.certificationStatus == 0 || info.certificationStatus == 2) {
            inflater.inflate(R.menu.commit, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.commit -> {
                viewModel.submit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored, and request codes other than 100 and 101 give a null path,
        // so no field changes.
        if (resultCode == Activity.RESULT_OK) {
            // 101: picked from gallery, 100: taken with the camera
            val path =
                if (requestCode == 101) {
                    val uri = data!!.data!!
                    FileUtil.uriToPath(requireContext(), uri)
                } else if (requestCode == 100) {
                    imageHelper.photoFile!!.absolutePath
                } else {
                    null
                }
            if (path != null) {
                // The slot recorded at tap time picks the field: a tap on ivCardBack sets type 4,
                // so the path is stored through getBankSubbranch.
                when (pendingImageType) {
                    1 -> viewModel.getIdCardFrontImage().set(path)
                    2 -> viewModel.getIdCardBackImage().set(path)
                    3 -> viewModel.getBankBranch().set(path)
                    4 -> viewModel.getBankSubbranch().set(path)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Stops at the first denied entry, passes that permission to imageHelper and skips the
        // retry; onPermissionsGranted runs only when every entry is granted, which includes an
        // empty grantResults array.
        for ((index, value) in grantResults.withIndex()) {
            if (value != PackageManager.PERMISSION_GRANTED) {
                imageHelper.onPermissionDenied(permissions[index])
                return
            }
        }
        onPermissionsGranted(requestCode)
    }

    fun onPermissionsGranted(requestCode: Int) {
        // Code 1000 repeats the camera request and 1001 repeats the gallery pick; any other code
        // does nothing.
        when (requestCode) {
            1000 -> imageHelper.requestCameraPermissions()
            1001 -> imageHelper.pickFromGallery()
        }
    }

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel
        mBinding.ivIdFront.setOnClickListener(imageClickListener)
        mBinding.ivIdBack.setOnClickListener(imageClickListener)
        mBinding.ivCardFront.setOnClickListener(imageClickListener)
        mBinding.ivCardBack.setOnClickListener(imageClickListener)
        mBinding.tvSelectCity.setOnClickListener {
            // Opens on the current province and city; the callback saves the new pair and rewrites
            // the label, since loadData sets it only once.
            AreaSelectDialog(
                viewModel.getAreaHelper(),
                viewModel.getProvince(),
                viewModel.getCity(),
                areaType = AreaSelectDialog.AreaType.City
            ) { province, city, _ ->
                viewModel.setProvince(province)
                viewModel.setCity(city)
                mBinding.tvSelectCity.text = "${province?.stateProvinceName ?: ""} ${
                    city?.cityName
                        ?: ""
                }"
            }.showDialog(childFragmentManager)
        }
        mBinding.tvSelectBank.setOnClickListener {
            SelectBankDialog {
                viewModel.getBankName().set(it)
            }.showDialog(childFragmentManager)
        }
        // Each finish event pops this screen off the navigation stack.
        viewModel.getFinishEvent().observe(this, Observer {
            findNavController().navigateUp()
        })
        // Null names become empty strings, so with nothing selected both labels show a single
        // space.
        mBinding.tvSelectCity.text =
            "${viewModel.getProvince()?.stateProvinceName ?: ""} ${viewModel.getCity()?.cityName ?: ""}"
        mBinding.tvSelectCityReadonly.text =
            "${viewModel.getProvince()?.stateProvinceName ?: ""} ${viewModel.getCity()?.cityName ?: ""}"
    }

    override fun getLayoutRes(): Int {
        return R.layout.frg_add_bank
    }
}
