package com.welmeren.common.data.models.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    /**
     * True from setValue until the first observer wrapper consumes that value.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // This only logs. The observer is still registered.
        if (hasActiveObservers()) {
            Timber.e("Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, (T t) -> {
            // compareAndSet lets exactly one wrapper deliver each value, so extra observers
            // receive nothing.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is set before super.setValue because dispatch to active observers happens
        // synchronously inside it. postValue also ends up here.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Emits a null value to the observer.
     */
    public void call() {
        setValue(null);
    }
}
