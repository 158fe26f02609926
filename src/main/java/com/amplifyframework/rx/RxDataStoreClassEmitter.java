/*
 * Pairs an RxDataStoreBinding with a model class and forwards them, with the caller's callbacks,
 * to one static helper for a single result and another for a stream. There is no mode field: the
 * interface method the caller invokes is the only thing that decides which helper runs.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

/**
 * An emitter for DataStore APIs that take a class, but no predicate.
 */
public final class RxDataStoreClassEmitter
        implements RxAdapters.VoidBehaviors.StreamEmitter, RxAdapters.VoidBehaviors.ResultEmitter {

    public final RxDataStoreBinding dataStore;
    /**
     * This is a raw Class, so nothing ties it to a model type at compile time; the helpers receive
     * it unchecked.
     */
    public final Class clazz;

    public RxDataStoreClassEmitter(@NonNull RxDataStoreBinding dataStore, @NonNull Class clazz) {
        this.dataStore = dataStore;
        this.clazz = clazz;
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        RxDataStoreBinding.c(dataStore, clazz, onSuccess, onError);
    }

    @Override
    public void streamTo(@NonNull Consumer onSubscribed, @NonNull Consumer onSubReady, @NonNull Consumer onNext, @NonNull Action onComplete) {
        RxDataStoreBinding.l(dataStore, clazz, onSubscribed, onSubReady, onNext, onComplete);
    }
}
