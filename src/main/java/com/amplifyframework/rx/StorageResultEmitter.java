/*
 * Turns one list or remove request into the callback form that CancelableBehaviors.toSingle is
 * given.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

/**
 * Binds a storage call to the string c. Id 0 uses helper b, any other id uses helper a, and the
 * helper's Cancelable is handed back.
 */
public final class StorageResultEmitter implements RxAdapters.CancelableBehaviors.ResultEmitter {
    public final int a;
    public final RxStorageBinding b;
    public final String c;

    public StorageResultEmitter(RxStorageBinding b, String c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Cancelable emitTo_2(Consumer result, Consumer error) {
        switch (a) {
            case 0:
                // Helper b removes the key and helper a lists the path. Both return a new
                // NoOpCancelable, so the handle returned here cancels nothing.
                return RxStorageBinding.b(b, c, result, error);
            default:
                return RxStorageBinding.a(b, c, result, error);
        }
    }
}
