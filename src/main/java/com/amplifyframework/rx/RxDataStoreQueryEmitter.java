/*
 * Binds an RxDataStoreBinding to a Model and an optional QueryPredicate. On emitTo it sends them,
 * with the result callbacks, to one of two static helpers chosen by type.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.query.predicate.QueryPredicate;

/**
 * Emitter for DataStore APIs that take a model and query predicate.
 */
public final class RxDataStoreQueryEmitter
        implements RxAdapters.VoidBehaviors.ResultEmitter {
    public final RxDataStoreBinding dataStore;
    public final Model model;
    /**
     * May be null per the constructor; it is forwarded with no substitute, so the helper decides
     * how null behaves.
     */
    public final QueryPredicate predicate;
    public final int type;

    public RxDataStoreQueryEmitter(@NonNull RxDataStoreBinding dataStore,
            @NonNull Model model, @Nullable QueryPredicate predicate,
            int type) {
        this.dataStore = dataStore;
        this.model = model;
        this.predicate = predicate;
        this.type = type;
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        // Only 0 picks the first helper; all other values share the default.
        switch(type) {
            case 0:
                RxDataStoreBinding.n(dataStore, model, predicate, onSuccess, onError);
                break;
            default:
                RxDataStoreBinding.j(dataStore, model, predicate, onSuccess, onError);
                break;
        }
    }
}
