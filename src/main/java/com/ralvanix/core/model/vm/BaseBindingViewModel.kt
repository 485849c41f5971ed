/*
 * Carries UI requests from the view model to its fragment. Each show, hide or navigate method puts
 * a new value on one of the SingleLiveEvent streams, and the fragment turns that value into a
 * toast, tip, dialog or back navigation. Network calls go through request(), which adds each
 * subscription to disposables. onCleared then disposes all of them when the view model is
 * destroyed.
 */
package com.ralvanix.core.model.vm

import androidx.annotation.StringRes
import app.base.NetworkResultObserver
import app.livedata.SingleLiveEvent
import com.ralvanix.core.view.BaseView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import reactive.source.RxRequest

/**
 * A view model whose toasts, dialogs, loading and navigation reach its fragment through the
 * LiveData streams that BaseBindingFragment observes.
 */
open class BaseBindingViewModel : BaseViewModel() {

    /**
     * Description of a dialog. isTip picks a one-button tip (tipAction) over a two-button
     * confirmation (left and right actions). hasResId is true when the texts come from the
     * ...ResId string resources, as in showDialog and showConfirmDialog, rather than from the
     * String fields.
     */
    class State(
        val isTip: Boolean,
        val hasResId: Boolean,
        val title: String? = null,
        val message: String? = null,
        val tipText: String? = null,
        val tipAction: (() -> Unit)? = null,
        val leftText: String? = null,
        val leftAction: (() -> Unit)? = null,
        val rightText: String? = null,
        val rightAction: (() -> Unit)? = null,
        @StringRes val titleResId: Int? = null,
        @StringRes val messageResId: Int? = null,
        val messageArgs: Int = Int.MAX_VALUE,
        @StringRes val tipTextResId: Int? = null,
        @StringRes val leftTextResId: Int? = null,
        @StringRes val rightTextResId: Int? = null
    )

    class Message(val text: String? = null, @StringRes val textRes: Int? = null, val isLong: Boolean = false)

    class Tip(val messageText: String? = null, @StringRes val textRes: Int? = null, val cause: String? = null)

    class Dialog(
        val errType: BaseView.ErrType,
        val title: String? = null,
        val message: String? = null,
        val leftText: String? = null,
        val leftAction: (() -> Unit)? = null,
        val rightText: String? = null,
        val cause: Exception? = null
    )

    /**
     * Dialog requests built by showDialog and showConfirmDialog.
     */
    val state = SingleLiveEvent<State>()
    val toastState = SingleLiveEvent<Message>()
    val navigationState = SingleLiveEvent<Unit>()
    /**
     * Loading requests. showLoading puts a Tip here, and hideLoading signals hideState to take it
     * down.
     */
    val tipState = SingleLiveEvent<Tip>()
    val hideState = SingleLiveEvent<Unit>()
    val dialogState = SingleLiveEvent<Dialog>()

    val disposables = CompositeDisposable()

    /**
     * Runs the request off the main thread and answers the observer on it; the request is
     * disposed with the view model.
     */
    fun <T> request(request: RxRequest<T>, observer: NetworkResultObserver<T>) {
        // subscribeWith returns the observer itself, which is stored as the Disposable, so
        // clearing disposables cancels the request.
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
        )
    }

    fun showLoading(message: String? = null) {
        tipState.value = Tip(messageText = message)
    }

    fun hideLoading() {
        hideState.value = Unit
    }

    fun showToast(message: String) {
        toastState.value = Message(text = message)
    }

    fun showToastRes(@StringRes message: Int) {
        toastState.value = Message(textRes = message)
    }

    /**
     * A one-button tip; the action runs when it is confirmed.
     */
    fun showDialog(@StringRes message: Int, action: (() -> Unit)? = null) {
        state.value = State(isTip = true, hasResId = true, messageResId = message, tipAction = action)
    }

    /**
     * Asks for a confirmation; the action runs on the right (confirm) button.
     */
    fun showConfirmDialog(@StringRes message: Int, action: () -> Unit) {
        state.value = State(isTip = false, hasResId = true, messageResId = message, rightAction = action)
    }

    fun navigateBack() {
        navigationState.value = Unit
    }

    /**
     * clear() disposes every held request, so no result reaches an observer after the view model
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
