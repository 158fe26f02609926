/*
 * Works like ApiRestEmitter for helpers that take no string. It keeps the binding and the options
 * and passes them, with the two consumers, to the chosen helper when subscribed.
 */
package com.amplifyframework.rx;

import com.amplifyframework.api.rest.RestOptions;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

/**
 * Passes only the options c to the helper, with no string argument. Ids 0 to 4 pick m, d, o, j and
 * g in that order, and any other id picks c.
 */
public final class DefaultApiRestEmitter implements RxAdapters.CancelableBehaviors.ResultEmitter {
    public final int a;
    public final RxApiBinding b;
    public final RestOptions c;

    public DefaultApiRestEmitter(RxApiBinding b, RestOptions c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Cancelable emitTo_2(Consumer result, Consumer error) {
        // Negative ids also fall to c, and whatever Cancelable the helper returns goes back to the
        // caller unchanged.
        switch (a) {
            case 0:
                return RxApiBinding.m(b, c, result, error);
            case 1:
                return RxApiBinding.d(b, c, result, error);
            case 2:
                return RxApiBinding.o(b, c, result, error);
            case 3:
                return RxApiBinding.j(b, c, result, error);
            case 4:
                return RxApiBinding.g(b, c, result, error);
            default:
                return RxApiBinding.c(b, c, result, error);
        }
    }
}
