/*
 * Adapts an RxJava Consumer, such as either callback of a subject subscription, to a
 * SingleEmitter, with a fixed id choosing success or error.
 */
package com.amplifyframework.rx;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class SingleResultConsumer implements Consumer {
    public final int a;
    public final SingleEmitter b;

    public SingleResultConsumer(SingleEmitter b, int a) {
        this.a = a;
        this.b = b;
    }

    /**
     * Id 0 forwards a value. Any other id forwards an error, so the value must be a Throwable.
     */
    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
                b.onSuccess(value);
                return;
            default:
                // Unlike tryOnError, onError on an emitter that is already disposed hands the
                // error to the global RxJava error handler.
                b.onError((Throwable) value);
        }
    }
}
