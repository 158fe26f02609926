/*
 * Feeds Amplify consumer callbacks into an RxJava observable emitter, where the id decides whether
 * each value is passed on as a next item or as an error.
 */
package com.amplifyframework.rx;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.core.Consumer;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class ObservableEmitterConsumer implements Consumer {
    public final int a;
    public final ObservableEmitter b;

    public ObservableEmitterConsumer(ObservableEmitter b, int a) {
        this.a = a;
        this.b = b;
    }

    // Even ids forward a value, odd ids forward an error.
    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
            case 2:
            case 4:
                b.onNext(value);
                return;
            case 1:
            case 3:
                // tryOnError does not throw when the emitter is already disposed, whereas the
                // onError path below sends an undeliverable error to the global handler.
                b.tryOnError((Throwable) value);
                return;
            // Any id of 5 or more lands here, and the value must be an ApiException, not just any
            // Throwable.
            default:
                b.onError((ApiException) value);
        }
    }
}
