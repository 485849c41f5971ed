/*
 * Shows a bottom dialog that lists the cards from the view model's unionCards and reports the
 * result through two callbacks. initViews attaches a lazily built adapter, seeded with cardInfo,
 * to the list. Every resume re-subscribes to unionCards and asks the view model to load them, so
 * the list and the empty view follow each update. The close control calls payDirect, and the back
 * control passes the adapter's selection, if there is one, to payTypeSelectChanged. Both controls
 * then dismiss the dialog.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.UnionCardInfo
import com.braberen.xls.view.adapter.UnionPayTypeAdapter
import com.braberen.xls.vm.UnionPayViewModel

class UnionPayTypeDlg(
    private val viewModel: UnionPayViewModel,
    private val cardInfo: UnionCardInfo?,
    private val payTypeSelectChanged: (UnionCardInfo) -> Unit,
    private val payDirect: () -> Unit
) : BaseDialogFragment() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var viewEmpty: View

    override fun getDialogLocation(): DialogLocation = DialogLocation.bottom

    override fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.addItemDecoration(SpaceItemDecoration(1))
        // This is the first access to the lazy adapter, so the adapter and its cardInfo seed are
        // created here, once for this dialog instance.
        recyclerView.adapter = adapter

        viewEmpty = view.findViewById(R.id.viewEmpty)

        view.findViewById<TextView>(R.id.ivClose).setOnClickListener {
            payDirect.invoke()
            dismiss()
        }

        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // With nothing selected, the callback is skipped, but the dialog still closes.
            adapter.getSelected()?.let { payTypeSelectChanged.invoke(it) }
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvBinding).setOnClickListener {
            // This only clears cardManageEvent on the view model; the dialog stays open.
            viewModel.cardManageEvent.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dlg_union_pay_type

    override fun onResume() {
        super.onResume()
        // The observer of an earlier resume goes first, so one update runs once.
        viewModel.unionCards.removeObservers(this)
        viewModel.unionCards.observe(this, Observer {
            adapter.setData(it)

            // Only the empty view changes here; the list's own visibility is left as it is.
            if (adapter.hasData()) {
                viewEmpty.visibility = View.GONE
            } else {
                viewEmpty.visibility = View.VISIBLE
            }
        })
        // The load comes after observe, so the observer is already registered when new data
        // arrives.
        viewModel.loadUnionCards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Card selection inside the list is ignored; the choice is read back on "back"
    private val adapter by lazy {
        UnionPayTypeAdapter({ }, cardInfo)
    }
}
