/*
 * Holds one VoidBehaviors stream emitter so it can be used wherever an ObservableOnSubscribe or a
 * CancelableBehaviors stream emitter is expected. Both methods forward the stored emitter and
 * their own arguments to static helpers.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Wraps one VoidBehaviors stream emitter for two uses: as an Rx source through subscribe, and as a
 * cancelable stream through streamTo.
 */
public final class VoidStreamEmitterAdapter implements ObservableOnSubscribe, RxAdapters.CancelableBehaviors.StreamEmitter {
    public final RxAdapters.VoidBehaviors.StreamEmitter a;

    public VoidStreamEmitterAdapter(RxAdapters.VoidBehaviors.StreamEmitter a) {
        this.a = a;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        RxAdapters.VoidBehaviors.a(a, emitter);
    }

    @Override
    public final Cancelable streamTo(Consumer result, Consumer cancelation, Consumer error, Action complete) {
        // The Cancelable the helper returns is handed back unchanged, so what cancelling does is
        // up to that helper.
        return RxDataStoreBinding.b(a, result, cancelation, error, complete);
    }
}
