/*
 * Fragment base that inflates its layout through data binding and decides when to load data:
 * eagerly, lazily on the first resume, or preloaded. It also turns view-model LiveData events into
 * toasts, dialogs, loading indicators and empty or error views. onCreateView inflates or reuses
 * the binding and calls initLoad, onViewCreated attaches the view lifecycle and calls initViews,
 * and onResume drives lazy loading. Empty, loading and error views are found by fixed ids in the
 * current view. When no loading view exists, a LoadingDialog is used, and hide clears all of them.
 */
package com.ralvanix.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util.KeyboardUtil
import app.base.ToastUtil
import com.ralvanix.core.R
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel
import com.ralvanix.core.view.dialog.CommonDialog
import com.ralvanix.core.view.dialog.LoadingDialog
import com.ralvanix.core.view.dialog.TipDialog

abstract class BaseBindingFragment<T : ViewDataBinding> : BaseFragment() {
    /**
     * Set on the first onResume of a lazy fragment and never reset, so every later resume takes
     * the already-shown branch.
     */
    private var firstResumeDone = false
    /**
     * Lets onCreateView reuse mBinding when the view is recreated while isBindingReused is true.
     */
    private var bindingInitialized = false
    /**
     * Assigned in onCreateView, and reading it earlier throws. With reuse on, it keeps the first
     * view's binding across view recreations.
     */
    lateinit var mBinding: T
    /**
     * Dialog used when the layout has no loading view; dismissLoadingDialog nulls it, so at most
     * one is tracked.
     */
    private var loadingDialog: LoadingDialog? = null

    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * When true, loadData waits for onResume instead of running at view creation, unless
     * isPreloadData also holds.
     */
    open val isLazyLoad: Boolean
        get() = false
    /**
     * Read only when isLazyLoad is true: it makes initLoad load at view creation and makes every
     * resume after the first reload.
     */
    open val isPreloadData: Boolean
        get() = false
    /**
     * Default true: inflation and initLoad happen once per fragment instance rather than once per
     * view.
     */
    open val isBindingReused: Boolean
        get() = true
    /**
     * Passed unchanged as the duration argument of ToastUtil.show, including null.
     */
    open val toastDuration: Int?
        get() = null

    fun dismissLoadingDialog() {
        // Dismissal is allowed after state is saved, since this also runs from onDestroyView and
        // hide.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    val emptyViewId: Int
        get() = R.id.emptyViewId

    val loadingViewId: Int
        get() = R.id.loadingViewId

    val errViewId: Int
        get() = R.id.errViewId

    /**
     * Returns null before the view exists or when the layout lacks that id, so callers use safe
     * calls.
     */
    fun findEmptyView(): View? = view?.findViewById(emptyViewId)

    fun findErrView(): View? = view?.findViewById(errViewId)

    fun findLoadingView(): View? = view?.findViewById(loadingViewId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isBindingReused) {
            // Keep the already inflated binding when the view is recreated
            if (!bindingInitialized) {
                mBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
                bindingInitialized = true
                initLoad()
            }
        } else {
            // Without reuse, every view creation inflates a new binding and calls initLoad
            // again.
            mBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
            bindingInitialized = true
            initLoad()
        }
        return mBinding.root
    }

    override fun onDestroyView() {
        // Dismisses before super, so no loading dialog stays up after the view is gone.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clears indicator views and any loading dialog before the fragment leaves its activity.
        hide()
        super.onDetach()
    }

    /**
     * Not lazy loads now, and lazy with preload also loads now. Lazy without preload defers to
     * onFirstVisible at the first resume.
     */
    fun initLoad() {
        if (isLazyLoad) {
            if (isPreloadData) {
                loadData()
            }
        } else {
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard every time the fragment pauses.
        KeyboardUtil.hideKeyboard(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        onResumeLoad()
    }

    /**
     * Applies only to lazy fragments. The first resume calls onFirstVisible unless data was
     * preloaded. Later resumes call loadData when preloaded and otherwise keep the screen as it is.
     */
    fun onResumeLoad() {
        // Example, lazy without preload: resume 1 sets the flag and calls onFirstVisible, and
        // resumes 2+ do nothing. Lazy with preload: resume 1 only sets the flag because initLoad
        // already loaded, and resumes 2+ call loadData.
        if (isLazyLoad) {
            if (firstResumeDone) {
                if (isPreloadData) {
                    loadData()
                }
            } else {
                firstResumeDone = true
                if (!isPreloadData) {
                    onFirstVisible()
                }
            }
        }
    }

    /**
     * Hook where lazy fragments without preload do their first load; empty by default.
     */
    open fun onFirstVisible() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes binding expressions follow the view's lifecycle, which matters when a reused
        // binding outlives an earlier view.
        mBinding.lifecycleOwner = viewLifecycleOwner

        initViews()
    }

    /**
     * Hook called by initLoad and onResumeLoad; empty by default.
     */
    open fun loadData() {

    }

    open fun onError(
        errType: BaseView.ErrType,
        title: String?,
        message: String?,
        leftText: String?,
        action: (() -> Unit)?,
        rightText: String?,
        cause: Exception?
    ) {
        // Clears every indicator first. EMPTY then shows the empty view, and every other type
        // shows the error view with the title as its text.
        hide()
        if (errType == BaseView.ErrType.EMPTY) {
            showEmpty()
        } else {
            showErrorView(title, action)
        }
    }

    open fun showEmpty() {
        val emptyView = findEmptyView()
        // Does nothing when the layout has no empty view.
        emptyView?.visibility = View.VISIBLE
    }

    open fun showEmptyWithRetry(callback: () -> Unit) {
        val emptyView: View? = findEmptyView()
        emptyView?.visibility = View.VISIBLE
        // Each call replaces the listener, so only the latest callback runs on tap.
        findEmptyView()?.setOnClickListener(CallbackClickListener(callback))
    }

    open fun showErrorView(msg: String?, action: (() -> Unit)?) {
        val errView = findErrView()
        if (errView != null) {
            errView.visibility = View.VISIBLE
            // A null or empty message keeps whatever text the layout already shows.
            if (null != msg && msg.isNotEmpty()) {
                // Requires the error view to hold a TextView with id tvErrViewId whenever a
                // non-empty message is given.
                errView.findViewById<TextView>(R.id.tvErrViewId).text = msg
            }
            // Tapping the error view runs action, and a null action makes the tap do nothing.
            errView.setOnClickListener(ErrorClickListener(msg, action))
        }
    }

    open fun initViews() {

    }

    /**
     * Wraps a nullable callback as a click listener; with a null action, clicks do nothing.
     */
    class CallbackClickListener(private val action: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            action?.invoke()
        }
    }

    class ErrorClickListener(msg: String?, private val action: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            action?.invoke()
        }
    }

    /**
     * Does not call super, so the view model is not added to viewModels and BaseFragment.onDestroy
     * does not pass it to removeViewModel. Binding view models also get their six LiveData streams
     * observed.
     */
    override fun addViewModel(viewModel: BaseViewModel) {
        lifecycle.addObserver(viewModel)
        if (viewModel is BaseBindingViewModel) {
            observeViewModel(viewModel)
        }
    }

    override fun removeViewModel(viewModel: BaseViewModel) {
        // Undoes addViewModel by removing the lifecycle observer and, for binding view models, the
        // six LiveData observers.
        lifecycle.removeObserver(viewModel)
        if (viewModel is BaseBindingViewModel) {
            unobserveViewModel(viewModel)
        }
    }

    override fun toastRes(msgId: Int, isLong: Boolean) {
        // Resolves the string, then goes through toast so the keyboard is hidden the same way.
        toast(getString(msgId), isLong)
    }

    override fun toast(msg: String, isLong: Boolean) {
        super.toast(msg, isLong)
        KeyboardUtil.hideKeyboard(requireActivity())
        // The keyboard is hidden even for an empty message, but only a non-empty message shows a
        // toast.
        if (msg.isNotEmpty()) {
            ToastUtil.show(requireContext(), msg, toastDuration, isLong)
        }
    }

    open fun showCommonDialogById(
            @StringRes messageId: Int,
            messageArgs: Int = Int.MAX_VALUE,
            @StringRes leftId: Int? = null,
            leftAction: (() -> Unit)? = null,
            @StringRes rightId: Int? = null,
            rightAction: (() -> Unit)? = null) {
        // Int.MAX_VALUE means no format argument. For example, messageArgs 3 gives
        // getString(messageId, 3), while the default gives getString(messageId). Null button ids
        // become null texts.
        return showCommonDialog(
                if (messageArgs != Int.MAX_VALUE) getString(messageId, messageArgs) else getString(messageId),
                leftId?.let { getString(it) },
                leftAction,
                rightId?.let { getString(it) },
                rightAction)
    }

    open fun showTitledDialogById(
            @StringRes titleId: Int?,
            @StringRes messageId: Int,
            messageArgs: Int,
            @StringRes leftId: Int?,
            leftAction: (() -> Unit)?,
            @StringRes rightId: Int?,
            rightAction: (() -> Unit)?) {
        // Same Int.MAX_VALUE rule for messageArgs as showCommonDialogById; a null titleId gives a
        // null title.
        return showTitledDialog(
                titleId?.let { getString(it) },
                if (messageArgs != Int.MAX_VALUE) getString(messageId, messageArgs) else getString(messageId),
                leftId?.let { getString(it) },
                leftAction,
                rightId?.let { getString(it) },
                rightAction)
    }

    open fun showTitledDialog(
            title: String?,
            message: String,
            leftText: String?,
            leftAction: (() -> Unit)?,
            rightText: String?,
            rightAction: (() -> Unit)?
    ) {
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        CommonDialog(
                title,
                message,
                leftText,
                leftAction,
                rightText,
                rightAction)
                .showDialog(childFragmentManager)
    }

    open fun showCommonDialog(
            message: String,
            leftText: String? = null,
            leftAction: (() -> Unit)? = null,
            rightText: String? = null,
            rightAction: (() -> Unit)? = null) {
        // Same as showTitledDialog with a null title.
        CommonDialog(
                null,
                message,
                leftText,
                leftAction,
                rightText,
                rightAction)
                .showDialog(childFragmentManager)
    }

    override fun showLoading(message: String, cause: String?) {
        // Hides every indicator first, then shows the layout's loading view, or a LoadingDialog
        // when the layout has none.
        hide()
        val loadingView = findLoadingView()
        if (loadingView != null) {
            loadingView.visibility = View.VISIBLE
        } else {
            showLoadingDialog()
        }
    }

    open fun showLoadingById(@StringRes msgId: Int, cause: String?) {
        // Resolves msgId and calls showLoading with the default cause.
        showLoading(getString(msgId))
    }

    fun showLoadingDialog() {
        // Dismisses any previous dialog first, so an earlier one is not left showing with no
        // reference.
        dismissLoadingDialog()
        loadingDialog = LoadingDialog()
        loadingDialog?.showDialog(childFragmentManager)
    }

    open fun showTipById(
            @StringRes messageId: Int,
            @StringRes titleId: Int? = null,
            @StringRes confirmId: Int? = null,
            action: (() -> Unit)? = null) {
        // Null title or confirm ids become null texts for TipDialog.
        showTip(
                getString(messageId),
                titleId?.let { getString(it) },
                confirmId?.let { getString(it) },
                action)
    }

    open fun showTip(
            message: String,
            title: String?,
            confirmText: String?,
            action: (() -> Unit)?
    ) {
        // TipDialog takes the confirm text before the title, the reverse of this method's
        // parameter order.
        TipDialog(message, confirmText, title, action)
                .showDialog(childFragmentManager)
    }

    override fun hide(cause: String?) {
        // Hides all three indicator views and dismisses the loading dialog; views missing from the
        // layout are skipped.
        super.hide(cause)
        findEmptyView()?.visibility = View.GONE
        findLoadingView()?.visibility = View.GONE
        findErrView()?.visibility = View.GONE
        dismissLoadingDialog()
    }

    fun observeViewModel(viewModel: BaseBindingViewModel) {
        // Observes with the fragment as owner rather than viewLifecycleOwner, so observers last
        // until the fragment is destroyed or unobserveViewModel runs.
        viewModel.state.observe(this, stateObserver)
        viewModel.toastState.observe(this, messageObserver)
        viewModel.navigationState.observe(this, backObserver)
        viewModel.tipState.observe(this, tipObserver)
        viewModel.hideState.observe(this, hideObserver)
        viewModel.dialogState.observe(this, dialogObserver)
    }

    fun unobserveViewModel(viewModel: BaseBindingViewModel) {
        viewModel.state.removeObserver(stateObserver)
        viewModel.toastState.removeObserver(messageObserver)
        viewModel.navigationState.removeObserver(backObserver)
        viewModel.tipState.removeObserver(tipObserver)
        viewModel.hideState.removeObserver(hideObserver)
        viewModel.dialogState.removeObserver(dialogObserver)
    }

    /**
     * Prefers the string resource; a message with neither textRes nor text is dropped.
     */
    private val messageObserver = Observer<BaseBindingViewModel.Message> {
        val textRes = it.textRes
        if (textRes != null) {
            toastRes(textRes, it.isLong)
        } else {
            val text = it.text
            if (text != null) {
                toast(text, it.isLong)
            }
        }
    }

    /**
     * Each navigation event navigates back once.
     */
    private val backObserver = Observer<Unit> {
        navigateBack()
    }

    /**
     * messageText takes precedence over textRes. With neither, the loading indicator shows with an
     * empty message.
     */
    private val tipObserver = Observer<BaseBindingViewModel.Tip> {
        val messageText = it.messageText
        if (messageText != null) {
            showLoading(messageText, it.cause)
        } else {
            val textRes = it.textRes
            if (textRes != null) {
                showLoadingById(textRes, it.cause)
            } else {
                showLoading("", it.cause)
            }
        }
    }

    private val dialogObserver = Observer<BaseBindingViewModel.Dialog> {
        // Forwards every field of the event to onError, which picks between the empty and error
        // views.
        onError(it.errType, it.title, it.message, it.leftText, it.leftAction, it.rightText, it.cause)
    }

    private val hideObserver = Observer<Unit> {
        hide(null)
    }

    /**
     * Four cases come from isTip and hasResId: a tip or a titled dialog, built either from
     * resource ids or from strings. The !! calls require messageResId when hasResId is true and
     * message otherwise, or the observer throws.
     */
    private val stateObserver = Observer<BaseBindingViewModel.State> {
        if (it.isTip) {
            if (it.hasResId) {
                showTipById(it.messageResId!!, it.titleResId, it.tipTextResId, it.tipAction)
            } else {
                showTip(it.message!!, it.title, it.tipText, it.tipAction)
            }
        } else {
            if (it.hasResId) {
                showTitledDialogById(it.titleResId, it.messageResId!!, it.messageArgs, it.leftTextResId, it.leftAction, it.rightTextResId, it.rightAction)
            } else {
                showTitledDialog(it.title, it.message!!, it.leftText, it.leftAction, it.rightText, it.rightAction)
            }
        }
    }
}
