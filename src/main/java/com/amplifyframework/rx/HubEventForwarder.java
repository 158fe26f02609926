/*
 * Bridges the Amplify hub to RxJava. Each event the subscriber receives becomes one onNext on the
 * captured emitter, on whatever thread delivered the event.
 */
package com.amplifyframework.rx;

import com.amplifyframework.hub.HubEvent;
import com.amplifyframework.hub.HubSubscriber;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Passes every hub event, unfiltered, to onNext of the emitter a.
 */
public final class HubEventForwarder implements HubSubscriber {
    public final ObservableEmitter a;

    public HubEventForwarder(ObservableEmitter a) {
        this.a = a;
    }

    @Override
    public final void onEvent(HubEvent<?> event) {
        a.onNext(event);
    }
}
