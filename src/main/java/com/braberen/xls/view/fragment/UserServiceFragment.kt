/*
 * Static user-service screen. loadData only sets the shared toolbar title from the user_service
 * string.
 */
package com.braberen.xls.view.fragment

import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import app.databinding.ToolbarBaseBinding

class UserServiceFragment : BaseBindingFragment<ToolbarBaseBinding>() {
    override fun loadData() {
        super.loadData()
        mBinding.nameView.setText(R.string.user_service)
    }
    override fun getLayoutRes() = R.layout.frg_user_service
}
