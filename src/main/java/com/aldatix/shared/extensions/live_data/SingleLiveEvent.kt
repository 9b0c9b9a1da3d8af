package com.aldatix.shared.extensions.live_data

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * The observer is only notified after an explicit call to setValue().
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True from setValue until one observer consumes the value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Every observer is wrapped, but the first to run clears pending, so only one receives
        // each value.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer {
            // compareAndSet clears the flag in one step. A redelivery, such as after a lifecycle
            // restart, sees false and is dropped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be set before super.setValue, which dispatches to active observers right
        // away.
        pending.set(true)
        super.setValue(value)
    }

    companion object
}
