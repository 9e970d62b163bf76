package com.mirevio.mirevio.arch

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.util.Log

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware LiveData that delivers each set value at most once,
 * so only one observer is notified of an event.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        if (hasActiveObservers())
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { data ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(data)
            }
        })
    }

    override fun setValue(t: T?) {
        // The flag is set before super.setValue so that the dispatch triggered by that call sees
        // it.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * For events without a payload, observers receive null.
     */
    fun call() {
        setValue(null)
    }

    companion object {
        private val TAG = "SingleLiveEvent"
    }
}
