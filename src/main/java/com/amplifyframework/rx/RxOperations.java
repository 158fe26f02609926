/*
 * Wraps a streaming Amplify call as RxJava pieces that share one operation object: a data
 * Observable, a BehaviorSubject of connection ids, and the Cancelable of the running Amplify
 * stream. Observable.create runs its source only when observeSubscriptionData() is subscribed.
 * Until then amplifyOperation stays the NoOpCancelable placeholder. Static a does the wiring for
 * one subscriber's emitter. It hands callbacks the connection consumer plus consumers and a
 * completion action bound to that emitter, and it keeps the Cancelable it gets back.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.core.async.NoOpCancelable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Operations the bindings hand back when a plain Single or Observable says too little.
 */
public final class RxOperations {
    private RxOperations() {
    }

    /**
     * A subscription (e.g. GraphQL): its data once subscribed, the ids it connects with, and cancel.
     */
    public static final class RxSubscriptionOperation<T> implements Cancelable {
        final OnConnectedConsumer onConnected = new OnConnectedConsumer();
        final Observable<T> startedObservable;
        /**
         * Starts as a NoOpCancelable so cancel() works before any stream has begun.
         */
        Cancelable amplifyOperation = new NoOpCancelable();

        RxSubscriptionOperation(@NonNull RxAdapters.CancelableBehaviors.StreamEmitter callbacks) {
            startedObservable = Observable.create(new RxAuthHubEmitter(0, this, callbacks));
        }

        @NonNull
        public Observable<T> observeSubscriptionData() {
            return startedObservable;
        }

        /**
         * The subscription id reported each time the subscription connects.
         */
        @NonNull
        public Observable<String> observeConnectionState() {
            // Being a BehaviorSubject, it replays the latest id to a subscriber that arrives late.
            return onConnected.connected;
        }

        @Override
        public void cancel() {
            // Completing first ends the id stream for its subscribers, and any id reported
            // afterwards is dropped by the subject.
            onConnected.connected.onComplete();
            amplifyOperation.cancel();
        }

        static void a(RxSubscriptionOperation operation, RxAdapters.CancelableBehaviors.StreamEmitter callbacks,
                ObservableEmitter e) {
            // Each call replaces amplifyOperation, so cancel() reaches only the Cancelable from
            // the most recent call.
            operation.amplifyOperation = callbacks.streamTo(new RxConsumerAdapter(1, operation.onConnected),
                    new ObservableEmitterConsumer(e, 4), new ObservableEmitterConsumer(e, 5), new ObservableCompleteAction(e, 2));
        }

        /**
         * Passes each subscription id Amplify reports on connecting to observeConnectionState().
         */
        public static final class OnConnectedConsumer implements Consumer<String> {
            final BehaviorSubject<String> connected = BehaviorSubject.create();

            @Override
            public void accept(@NonNull String subscriptionId) {
                connected.onNext(subscriptionId);
            }
        }
    }
}
