package com.ralvanix.core.model.vm

import androidx.lifecycle.ViewModel
import app.lifecycle.ActivityLifecycleListener

/**
 * A view model that follows the lifecycle of the screen that observes it.
 */
open class BaseViewModel : ViewModel(), ActivityLifecycleListener {

    /**
     * One page of a list: whether it replaces the list (refresh) or is added to it, and whether
     * more pages follow.
     */
    class ListResult<T>(val isRefresh: Boolean, val data: List<T>, val hasMore: Boolean)

    override fun onCreate() {}
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
    override fun onAny() {}
}
