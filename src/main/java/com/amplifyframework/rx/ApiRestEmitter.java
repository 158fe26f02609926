/*
 * Defers a REST call until subscribe time. It keeps the binding, a string and the RestOptions, and
 * emitTo_2 hands them, with the result and error consumers, to the helper that the id picks.
 */
package com.amplifyframework.rx;

import com.amplifyframework.api.rest.RestOptions;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

/**
 * Captures a REST call's string c and options d. The id picks one of six RxApiBinding helpers, and
 * ids 5 and above all go to e. Changing an id changes which call is made.
 */
public final class ApiRestEmitter implements RxAdapters.CancelableBehaviors.ResultEmitter {
    public final int a;
    public final RxApiBinding b;
    public final String c;
    public final RestOptions d;

    public ApiRestEmitter(RxApiBinding b, String c, RestOptions d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final Cancelable emitTo_2(Consumer result, Consumer error) {
        // Ids are matched exactly, so a negative id reaches e just as any id above 4 does. The
        // helper's Cancelable is returned as it comes.
        switch (a) {
            case 0:
                return RxApiBinding.b(b, c, d, result, error);
            case 1:
                return RxApiBinding.r(b, c, d, result, error);
            case 2:
                return RxApiBinding.a(b, c, d, result, error);
            case 3:
                return RxApiBinding.k(b, c, d, result, error);
            case 4:
                return RxApiBinding.q(b, c, d, result, error);
            default:
                return RxApiBinding.e(b, c, d, result, error);
        }
    }
}
