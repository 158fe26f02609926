package com.amplifyframework.rx;

import com.amplifyframework.hub.HubEvent;
import com.amplifyframework.hub.HubSubscriber;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Passes every hub event, unfiltered, to onNext of the emitter a.
 */
public final class c0_2 implements HubSubscriber {
    public final ObservableEmitter a;

    public c0_2(ObservableEmitter a) {
        this.a = a;
    }

    @Override
    public final void onEvent(HubEvent<?> event) {
        a.onNext(event);
    }
}
