/*
 * Holds one VoidBehaviors result emitter and exposes it through two interfaces. Each method only
 * forwards the stored emitter, with its own arguments, to a static helper.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Wraps a VoidBehaviors result emitter both as an Rx source and as an action emitter whose success
 * carries no value.
 */
public final class VoidResultEmitterAdapter implements SingleOnSubscribe, RxAdapters.VoidBehaviors.ActionEmitter {
    public final RxAdapters.VoidBehaviors.ResultEmitter a;

    public VoidResultEmitterAdapter(RxAdapters.VoidBehaviors.ResultEmitter a) {
        this.a = a;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RxAdapters.VoidBehaviors.b(a, emitter);
    }

    @Override
    public final void emitTo(Action result, Consumer error) {
        // This interface method returns nothing, so this path offers no handle for cancelling.
        RxDataStoreBinding.h(a, result, error);
    }
}
