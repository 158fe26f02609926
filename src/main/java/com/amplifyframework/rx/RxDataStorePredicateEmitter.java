/*
 * Holds an RxDataStoreBinding, a model class and a QueryPredicate. It passes the class and
 * predicate unchanged to one static helper for single results and to another for streams. Only the
 * interface method called decides which one runs, so the same instance can be used for both.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.query.predicate.QueryPredicate;

/**
 * An emitter for DataStore APIs that take a class and predicate.
 */
public final class RxDataStorePredicateEmitter
        implements RxAdapters.VoidBehaviors.StreamEmitter, RxAdapters.VoidBehaviors.ResultEmitter {
    public final Class modelClass;
    public final QueryPredicate predicate;
    public final RxDataStoreBinding dataStore;

    public RxDataStorePredicateEmitter(@NonNull RxDataStoreBinding dataStore,
            @NonNull Class modelClass,
            @NonNull QueryPredicate predicate) {
        this.dataStore = dataStore;
        this.modelClass = modelClass;
        this.predicate = predicate;
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess,
            @NonNull Consumer onError) {
        // Arguments go in the order binding, class, predicate, then the two callbacks.
        RxDataStoreBinding.g(dataStore, modelClass, predicate, onSuccess, onError);
    }

    @Override
    public void streamTo(@NonNull Consumer onSubscribed,
            @NonNull Consumer onSubReady,
            @NonNull Consumer onNext,
            @NonNull Action onComplete) {
        // The four stream callbacks follow the class and predicate in the same order streamTo
        // receives them.
        RxDataStoreBinding.m(dataStore, modelClass, predicate, onSubscribed, onSubReady, onNext, onComplete);
    }
}
