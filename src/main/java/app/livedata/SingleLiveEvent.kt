/*
 * LiveData that delivers each set value at most once: setValue raises a pending flag, and the
 * wrapping observer forwards a change only if it atomically clears that flag.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SingleLiveEvent
 * @ClassName: SingleLiveEvent
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false);

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    /**
     * With several observers the first to run clears the flag and the rest skip the value, hence
     * the warning in observe.
     */
    override fun setValue(value: T?) {
        pending.set(true);
        super.setValue(value)
    }

    open fun clear() {
        setValue(null)
    }
}
