/*
 * Base activity that lets subclasses name a layout and install a toolbar as the action bar. When
 * the activity is destroyed, it disposes any RxJava subscriptions it holds.
 */
package com.ralvanix.core.view

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : DefaultActivity() {
    var disposables: CompositeDisposable? = null

    @LayoutRes
    open fun getLayoutId(): Int = 0

    fun clearDisposables() {
        disposables?.dispose()
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    override fun onDestroy() {
        // Disposes before super.onDestroy, so subscriptions stop while the activity is still
        // alive.
        clearDisposables()
        super.onDestroy()
    }
}
