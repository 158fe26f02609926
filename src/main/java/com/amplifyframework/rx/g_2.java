package com.amplifyframework.rx;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

/**
 * Wraps one VoidBehaviors stream emitter for two uses: as an Rx source through a(), and as a
 * cancelable stream through streamTo.
 */
public final class g_2 implements q9.g_2, RxAdapters.CancelableBehaviors.StreamEmitter {
    public final RxAdapters.VoidBehaviors.StreamEmitter a;

    public g_2(RxAdapters.VoidBehaviors.StreamEmitter a) {
        this.a = a;
    }

    @Override
    public final void a(z9.a_2 emitter) {
        RxAdapters.VoidBehaviors.a(a, emitter);
    }

    @Override
    public final Cancelable streamTo(Consumer result, Consumer cancelation, Consumer error, Action complete) {
        return RxDataStoreBinding.b(a, result, cancelation, error, complete);
    }
}
