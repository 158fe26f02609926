/*
 * Couples an RxDataStoreBinding with one Model instance and a type code. When emitTo runs, it
 * forwards both, with the result callbacks, to one of two static helpers.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.Model;

/**
 * A kind of DataStore emitter specifically for Model-based APIs.
 */
public final class RxDataStoreModelEmitter
        implements RxAdapters.VoidBehaviors.ResultEmitter {
    public final RxDataStoreBinding dataStore;
    public final Model model;
    public final int type;

    public RxDataStoreModelEmitter(@NonNull RxDataStoreBinding dataStore, @NonNull Model model, int type) {
        this.dataStore = dataStore;
        this.model = model;
        this.type = type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        // Type 0 selects the first helper. Every other value, including negatives, selects the
        // second, so 0 is the only distinct code.
        switch(type) {
            case 0:
                RxDataStoreBinding.a(dataStore, model, onSuccess, onError);
                break;
            default:
                RxDataStoreBinding.i(dataStore, model, onSuccess, onError);
                break;
        }
    }
}
