/*
 * Turns an Amplify completion callback into onComplete on the captured emitter, so the observable
 * ends when the wrapped operation reports it is done.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Action;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Every call completes z, whatever the id y holds.
 */
public final class ObservableCompleteAction implements Action {
    public final int y;
    public final ObservableEmitter z;

    public ObservableCompleteAction(ObservableEmitter z, int y) {
        this.y = y;
        this.z = z;
    }

    @Override
    public final void call() {
        z.onComplete();
    }
}
