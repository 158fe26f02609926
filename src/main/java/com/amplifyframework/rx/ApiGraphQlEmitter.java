/*
 * Captures a binding, a string and a GraphQL request so that a later subscription can start the
 * call. emitTo_2 serves single-result use and streamTo serves streams; each passes the captured
 * values, together with the consumers it is given, to an RxApiBinding helper.
 */
package com.amplifyframework.rx;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

/**
 * Holds a GraphQL request with its string c. As a result emitter, id 0 uses h and every other id
 * uses f. As a stream emitter, the id is ignored and l is always used.
 */
public final class ApiGraphQlEmitter implements RxAdapters.CancelableBehaviors.ResultEmitter,
        RxAdapters.CancelableBehaviors.StreamEmitter {
    public final int a;
    public final RxApiBinding b;
    public final String c;
    public final GraphQLRequest d;

    public ApiGraphQlEmitter(RxApiBinding b, String c, GraphQLRequest d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final Cancelable emitTo_2(Consumer result, Consumer error) {
        // The helper's Cancelable is returned to the caller unchanged.
        switch (a) {
            case 0:
                return RxApiBinding.h(b, c, d, result, error);
            default:
                return RxApiBinding.f(b, c, d, result, error);
        }
    }

    @Override
    public final Cancelable streamTo(Consumer result, Consumer cancelation, Consumer error, Action complete) {
        // The stream path needs the cancelation and complete callbacks, which the single-result
        // path has no use for.
        return RxApiBinding.l(b, c, d, result, cancelation, error, complete);
    }
}
