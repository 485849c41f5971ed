/*
 * Lets the user fill in a receipt form backed by WriteReceiptViewModel and submit it from the
 * toolbar's commit item. The address is picked on another screen, and that choice comes back as a
 * SelectAddressEvent on the EventBus, which is stored in the view model's addressInfo. A
 * successful commit is reported as a "receipt" analytics event carrying the user's code.
 */
package com.braberen.xls.view.fragment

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
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import com.umeng.analytics.MobclickAgent
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgWriteReceiptBinding
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.SelectAddressEvent
import com.braberen.xls.vm.WriteReceiptViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriteReceiptFragment : BaseBindingFragment<FrgWriteReceiptBinding>() {

    private val args by navArgs<WriteReceiptFragmentArgs>()

    private val viewModel by viewModels<WriteReceiptViewModel> { FactoryProvider.provideFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, not just the view's life, so an address
        // picked while the other screen is on top still arrives here.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAddress(event: SelectAddressEvent) {
        viewModel.addressInfo.set(event.addressInfo)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.commit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.commit) {
            // args.data is handed to the view model unchanged, and the result comes back through
            // commitSuccess.
            viewModel.commit(args.data)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the commit menu is never inflated and onOptionsItemSelected is not called
        // for it.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun loadData() {
        super.loadData()
        mBinding.layoutAddress.setOnClickListener {
            findNavController().navigate(WriteReceiptFragmentDirections.actionSelectAddress(2))
        }
        mBinding.setViewModel(viewModel)
        viewModel.initData()
        viewModel.commitSuccess.observe(this, Observer {
            // Assumes a logged-in user whose info is a UserInfo; the cast throws otherwise.
            val user = viewModel.loginHelper.userInfo as UserInfo
            MobclickAgent.onEventObject(requireContext(), "receipt", mapOf("userCode" to user.userCode))
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.frg_write_receipt
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
