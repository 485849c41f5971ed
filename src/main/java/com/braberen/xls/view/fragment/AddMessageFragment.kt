/*
 * Lets the user build a message with attached images and a chosen message type, then submit it
 * through AddMessageViewModel. Tapping an upload slot opens CameraDlg, and the choice is handed to
 * imageHelper. The result then comes back through onRequestPermissionsResult or onActivityResult.
 * There the picked or captured file becomes an UploadFileInfo appended to the adapter, whose count
 * changes are mirrored into viewModel.selectedIndex. The commit menu item hands the adapter's
 * whole list to viewModel.commit.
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
import app.network.api.FactoryProvider
import app.address.ImagePicker
import app.databinding.FrgAddMessageBinding
import app.ui.adapter.UploadImageAdapter
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.UploadFileInfo
import com.braberen.xls.view.dialog.CameraDlg
import com.braberen.xls.view.dialog.SelectMsgTypeDialog
import com.braberen.xls.vm.AddMessageViewModel
import app.util.FileUtil
import java.io.File

class AddMessageFragment : BaseBindingFragment<FrgAddMessageBinding>() {

    /**
     * Lazily created and kept for the fragment's lifetime, so the same instance serves the dialog
     * choice, the permission callback and onActivityResult, which reads its photoFile.
     */
    private val imageHelper by lazy { ImagePicker(this) }

    private val adapter by lazy {
        // Only items whose existObj is false open the picker; tapping an item that already exists
        // does nothing here.
        UploadImageAdapter(callback = {
            if (!it.existObj) {
                showCameraDialog()
            }
        }, itemCountChanged = {
            viewModel.selectedIndex.set(it)
        })
    }

    private val viewModel by viewModels<AddMessageViewModel>(factoryProducer = {
        FactoryProvider.provideFactory(this)
    })

    private fun showCameraDialog() {
        // The callback receives true for the camera and false for the gallery; showing it on
        // childFragmentManager ties the dialog to this fragment.
        CameraDlg { isFromCamera ->
            if (isFromCamera) {
                imageHelper.requestCameraPermissions()
            } else {
                imageHelper.pickFromGallery()
            }
        }.showDialog(childFragmentManager)
    }

    // 1000: camera permission request, 1001: gallery permission request
    private fun handlePermissionGranted(requestCode: Int) {
        // Any other request code is ignored.
        when (requestCode) {
            1000 -> {
                imageHelper.requestCameraPermissions()
            }
            1001 -> {
                imageHelper.pickFromGallery()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are skipped, and filePath stays null for request codes other than 100
        // and 101, so nothing is added in those cases.
        if (resultCode == Activity.RESULT_OK) {
            var filePath: String? = null
            when (requestCode) {
                // picked from gallery
                101 -> {
                    filePath = FileUtil.uriToPath(requireContext(), data!!.data!!)
                }
                // taken with the camera
                100 -> {
                    filePath = imageHelper.photoFile!!.absolutePath
                }
            }
            filePath?.let {
                // Each successful result appends exactly one entry, built with the second flag set
                // to true.
                adapter.addItem(UploadFileInfo(File(it), true))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.commit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call onCreateOptionsMenu is never invoked and the commit item does not
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.commit -> {
                // Submits whatever the adapter currently holds; returning true marks the item as
                // handled.
                viewModel.commit(adapter.getData())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getLayoutRes(): Int = R.layout.frg_add_message

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Stops at the first denied permission, reports its name and returns, so
        // handlePermissionGranted runs only if every result is granted; an empty grantResults
        // array also reaches it.
        grantResults.forEachIndexed { index, result ->
            if (result != PackageManager.PERMISSION_GRANTED) {
                imageHelper.onPermissionDenied(permissions[index])
                return
            }
        }
        handlePermissionGranted(requestCode)
    }

    override fun loadData() {
        super.loadData()
        mBinding.run {
            // The adapter is first created here by its lazy initializer.
            recyclerView.adapter = adapter
            vm = viewModel

            msgType.setOnClickListener {
                SelectMsgTypeDialog(viewModel.msgTypes) {
                    viewModel.selectedMsgType.set(it)
                }
                    .showDialog(childFragmentManager)
            }
        }
    }
}
