/*
 * Wraps a DataStoreCategoryBehavior so it can be driven through the RxAdapters void emitter
 * interfaces. The Action overload calls clear, and streamTo starts observe, with each callback
 * passed through unchanged.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.datastore.DataStoreCategoryBehavior;

/**
 * DataStore-category-wide operations.
 */
public final class DataStoreCategoryEmitter
        implements RxAdapters.VoidBehaviors.ActionEmitter, RxAdapters.VoidBehaviors.StreamEmitter {
    public final DataStoreCategoryBehavior dataStore;

    public DataStoreCategoryEmitter(@NonNull final DataStoreCategoryBehavior dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void emitTo(@NonNull Action onSuccess, @NonNull Consumer onError) {
        dataStore.clear(onSuccess, onError);
    }

    @Override
    public void streamTo(@NonNull Consumer onSubscribed,
            @NonNull Consumer onSubReady, @NonNull Consumer onItemChanged,
            @NonNull Action onComplete) {
        // The four callbacks are forwarded by position, so their order here must match the
        // parameter order of observe.
        dataStore.observe(onSubscribed, onSubReady, onItemChanged, onComplete);
    }
}
