/*
 * Exposes hub channels as Observables. on wraps the channel in an emitter with id 3, and c
 * subscribes a HubEventForwarder bound to an ObservableEmitter, then ties that emitter's disposal
 * to unsubscribing from the hub.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.hub.HubCategoryBehavior;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.HubEvent;
import com.amplifyframework.hub.SubscriptionToken;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The Amplify hub as RxJava 3 types.
 */
public final class RxHubBinding {
    /**
     * Both subscribe and unsubscribe go through this field, so the token is always returned to the
     * hub that issued it.
     */
    final HubCategoryBehavior hub;

    RxHubBinding() {
        this(Amplify.Hub);
    }

    RxHubBinding(@NonNull HubCategoryBehavior hub) {
        this.hub = hub;
    }

    /**
     * The events published on the channel while subscribed; disposing unsubscribes from the hub.
     */
    @NonNull
    public Observable<HubEvent<?>> on(@NonNull HubChannel channel) {
        return Observable.create(new RxAuthHubEmitter(3, this, channel));
    }

    static void c(RxHubBinding binding, HubChannel channel, ObservableEmitter e) {
        // Each Rx subscription makes its own hub subscription, with its own token and forwarder.
        SubscriptionToken token = binding.hub.subscribe(channel, new HubEventForwarder(e));
        // The captured token makes disposal remove exactly this subscription and leave other
        // subscribers on the channel in place.
        e.setDisposable(Disposable.fromAction(() -> binding.hub.unsubscribe(token)));
    }
}
