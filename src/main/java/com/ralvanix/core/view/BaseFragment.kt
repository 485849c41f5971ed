/*
 * Fragment base that inflates an optional plain layout, wires a toolbar to back navigation, and
 * tracks view models and RxJava subscriptions for cleanup. onViewCreated installs the toolbar.
 * onDestroy passes each tracked view model to removeViewModel, empties the list and disposes
 * subscriptions.
 */
package com.ralvanix.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.R
import com.ralvanix.core.model.vm.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), BaseView {
    /**
     * 0 means no layout, in which case onCreateView defers to Fragment's default.
     */
    open fun getLayoutId(): Int = 0
    var disposables: CompositeDisposable? = null

    var viewModels: ArrayList<BaseViewModel> = arrayListOf()

    open fun addViewModel(viewModel: BaseViewModel) {
        viewModels.add(viewModel)
    }

    open fun removeViewModel(viewModel: BaseViewModel) {
    }

    override fun toastRes(msgId: Int, isLong: Boolean) {
        super.toastRes(msgId, isLong)
    }

    override fun toast(msg: String, isLong: Boolean) {
        super.toast(msg, isLong)
    }

    override fun showLoading(message: String, cause: String?) {
        super.showLoading(message, cause)
    }

    override fun hide(cause: String?) {
        super.hide(cause)
    }

    fun clearDisposables() {
        disposables?.dispose()
    }

    open fun navigateBack() {
        // Runs the BaseView onBackPressed hook, then navigates up; findNavController throws if the
        // fragment is not inside a NavHost.
        super<BaseView>.onBackPressed()
        findNavController().navigateUp()
    }

    open fun setupToolbar() {
        // A toolbar id of 0 skips setup. The toolbar becomes the action bar only in a
        // BaseActivity, but its navigation click is wired in any activity.
        if (getToolbarId() != 0) {
            val toolbar = view?.findViewById<Toolbar?>(getToolbarId())
            val activity = requireActivity()
            if (activity is BaseActivity && toolbar != null) {
                activity.setupToolbar(toolbar)
            }
            toolbar?.setNavigationOnClickListener { navigateBack() }
        }
    }

    @IdRes
    open fun getToolbarId(): Int = R.id.toolbar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (getLayoutId() == 0) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Iterates before clearing, so removeViewModel sees each tracked model once.
        viewModels.forEach { removeViewModel(it) }
        viewModels.clear()
        clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
    }
}
