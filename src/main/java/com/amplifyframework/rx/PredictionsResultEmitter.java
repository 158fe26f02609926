/*
 * Adapts one predictions call on the string c to the VoidBehaviors result-emitter shape, so it can
 * be passed wherever a VoidBehaviors.ResultEmitter is expected. Its fields are fixed at
 * construction and only read in emitTo.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;

/**
 * Binds one predictions call to the string c. The id a picks which RxPredictionsBinding helper
 * receives b, c and both consumers. Ids 2 and above all go to d.
 */
public final class PredictionsResultEmitter implements RxAdapters.VoidBehaviors.ResultEmitter {
    public final int a;
    public final RxPredictionsBinding b;
    public final String c;

    public PredictionsResultEmitter(RxPredictionsBinding b, String c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void emitTo(Consumer result, Consumer error) {
        // Each branch makes one helper call and returns, so each emitTo starts exactly one
        // request. Negative ids, like ids 2 or 7, fall to default and reach d.
        switch (a) {
            case 0:
                RxPredictionsBinding.a(b, c, result, error);
                return;
            case 1:
                RxPredictionsBinding.g(b, c, result, error);
                return;
            default:
                RxPredictionsBinding.d(b, c, result, error);
        }
    }
}
