/*
 * Adapts an Amplify Consumer to a SingleEmitter, and the fixed id decides once, at construction,
 * whether incoming values are results or errors.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Ids 0 and 2 pass the value to b's onSuccess; any other id passes it, as a Throwable, to tryOnError.
 */
public final class SingleEmitterConsumer implements Consumer {
    public final int a;
    public final SingleEmitter b;

    public SingleEmitterConsumer(SingleEmitter b, int a) {
        this.a = a;
        this.b = b;
    }

    // Even ids forward a value, the others forward an error.
    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
            case 2:
                b.onSuccess(value);
                return;
            default:
                // tryOnError drops the error when the Single is already disposed instead of
                // passing it to the global RxJava error handler. A value that is not a Throwable
                // fails with ClassCastException.
                b.tryOnError((Throwable) value);
        }
    }
}
