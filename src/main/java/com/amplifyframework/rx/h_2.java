package com.amplifyframework.rx;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

/**
 * Wraps a VoidBehaviors result emitter both as an Rx source and as an action emitter whose success
 * carries no value.
 */
public final class h_2 implements q9.p_2, RxAdapters.VoidBehaviors.ActionEmitter {
    public final RxAdapters.VoidBehaviors.ResultEmitter a;

    public h_2(RxAdapters.VoidBehaviors.ResultEmitter a) {
        this.a = a;
    }

    @Override
    public final void b(z9.a_2 emitter) {
        RxAdapters.VoidBehaviors.b(a, emitter);
    }

    @Override
    public final void emitTo(Action result, Consumer error) {
        RxDataStoreBinding.h(a, result, error);
    }
}
