/*
 * Serves as either a Single source or an Observable source: when subscribed, it passes the
 * captured object and the new emitter to an adapter helper. Id 0 on the observable path and id 1
 * on the single path both take the fallback branch, so an id chosen for one path has to be checked
 * against the other.
 */
package com.amplifyframework.rx;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.Iterator;

/**
 * The id a picks both the helper that runs and how b is cast, so b must match the type that helper
 * expects.
 */
public final class OnSubscribeDispatcher implements SingleOnSubscribe, ObservableOnSubscribe {
    public final int a;
    public final Object b;

    public OnSubscribeDispatcher(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Only id 1 takes the stream-emitter path here. Every other id treats b as an Iterator.
        switch (a) {
            case 1:
                RxAdapters.CancelableBehaviors.b((RxAdapters.CancelableBehaviors.StreamEmitter) b, emitter);
                return;
            default:
                // This cast is to java.util.Iterator, so any other object fails at subscribe time,
                // not at construction.
                RxDataStoreBinding.f((Iterator) b, emitter);
        }
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Only id 0 treats b as a ResultEmitter here. Every other id treats it as a progress-aware
        // operation.
        switch (a) {
            case 0:
                RxAdapters.CancelableBehaviors.a((RxAdapters.CancelableBehaviors.ResultEmitter) b, emitter);
                return;
            default:
                // Here too, a b of the wrong type only fails as a ClassCastException once the
                // Single is subscribed.
                RxStorageBinding.RxProgressAwareSingleOperation.a((RxStorageBinding.RxProgressAwareSingleOperation) b,
                        emitter);
        }
    }
}
