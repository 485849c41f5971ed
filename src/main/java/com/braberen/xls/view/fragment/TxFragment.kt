/*
 * Shows a list of service fees and the user's balance, and offers a menu entry that opens the
 * detail screen. Fees and balance come from MyWalletViewModel: fees feed TxAdapter, and the
 * balance is copied into TxViewModel. When TxViewModel emits txEvent, the fragment records an
 * analytics event with the keyword as the amount and then navigates back. The options menu works
 * only because onCreateView enables it before the base view is created.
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
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.umeng.analytics.MobclickAgent
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.TransactionFragmentBinding
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.view.adapter.TxAdapter
import com.braberen.xls.vm.MyWalletViewModel
import com.braberen.xls.vm.TxViewModel

class TxFragment : BaseBindingFragment<TransactionFragmentBinding>() {

    private val viewModel:TxViewModel by viewModels { FactoryProvider.provideFactory(this) }
    private val walletViewModel:MyWalletViewModel by viewModels { FactoryProvider.provideFactory(this) }
    /**
     * Created lazily once per fragment instance and then reused, so every fees emission updates
     * the same adapter.
     */
    private val adapter: TxAdapter by lazy { TxAdapter() }

    /**
     * Only called because setHasOptionsMenu(true) was set in onCreateView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tx, menu);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to consume a menuTx click; any other item falls through to the default
        // handling.
        if (item.itemId == R.id.menuTx) {
            findNavController().navigate(TxFragmentDirections.actionTxFragmentToTxDetailFragment())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel

        // Inside this block a bare adapter means the RecyclerView's own property, so the
        // fragment's adapter must be qualified with this@TxFragment.
        with(mBinding.recyclerView) {
            addItemDecoration(SpaceItemDecoration(5))
            adapter = this@TxFragment.adapter
        }
        // Each fee emission replaces the adapter's data wholesale.
        walletViewModel.serviceFees.observe(this, Observer { adapter.setData(it) })
        walletViewModel.balance.observe(this, Observer { viewModel.balance.set(it) })
        // Each txEvent emission logs the event and then leaves this screen.
        viewModel.txEvent.observe(this, Observer {
            MobclickAgent.onEventObject(requireContext(),"tx",
                mapOf("money" to viewModel.keyword.get().toString(),
                    "userCode" to (viewModel.loginHelper.userInfo as UserInfo).userCode))
            navigateBack() })
    }

    override fun getLayoutRes(): Int = R.layout.frg_tx

}
