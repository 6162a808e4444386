/*
 * Exposes one SharedPreferences key as observable LiveData. While at least one observer is active,
 * a change listener is registered and posts the key's freshly read value whenever that key
 * changes. On inactive the listener is unregistered, so no updates arrive in between. With
 * shouldTriggerOnActive set, becoming active also pushes the current value at once.
 */
package com.welmeren.common.data.models.base;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import timber.log.Timber;

public class LiveSharedPreference<T> extends MutableLiveData<T> {

    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;
    private final boolean shouldTriggerOnActive;
    private final String preferenceKey;
    private final T defaultValue;

    public LiveSharedPreference(final String preferenceKey, final T defaultValue, final boolean shouldTriggerOnActive,
                                SharedPreferences sharedPreferences) {
        this.preferenceKey = preferenceKey;
        this.shouldTriggerOnActive = shouldTriggerOnActive;
        this.sharedPreferences = sharedPreferences;
        this.defaultValue = defaultValue;
        // SharedPreferences calls this for every key changed in the file, so the key is compared
        // first. postValue hands the new value to observers on the main thread.
        listener = (preferences, key) -> {
            if (preferenceKey.equals(key)) {
                postValue(readValue());
            }
        };
    }

    @Override
    protected void onActive() {
        Timber.d("On Active");
        super.onActive();
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        if (shouldTriggerOnActive) {
            setValue(readValue());
        }
    }

    /**
     * The key's stored value, or defaultValue when the key is missing.
     */
    private T readValue() {
        Object value = sharedPreferences.getAll().get(preferenceKey);
        return value == null ? defaultValue : (T) value;
    }

    @Override
    protected void onInactive() {
        Timber.d("On InActive");
        super.onInactive();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
