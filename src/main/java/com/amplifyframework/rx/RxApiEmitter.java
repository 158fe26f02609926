/*
 * Routes GraphQL calls on an RxApiBinding through the cancelable RxAdapters emitter interfaces and
 * hands back the Cancelable each call returns. The request is fixed at construction. The flag
 * picks between two result calls, and streamTo ignores it.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

/**
 * Umbrella emitter for Api APIs returning cancelable operations.
 */
public final class RxApiEmitter
        implements RxAdapters.CancelableBehaviors.StreamEmitter, RxAdapters.CancelableBehaviors.ResultEmitter {
    public final RxApiBinding api;
    public final GraphQLRequest request;
    /**
     * Only 1 has its own meaning in emitTo_2; every other value, negatives included, takes the
     * default branch.
     */
    public final int flag;

    public RxApiEmitter(@NonNull RxApiBinding api, @NonNull GraphQLRequest request, int flag) {
        this.api = api;
        this.request = request;
        this.flag = flag;
    }

    @Override
    public Cancelable streamTo(@NonNull Consumer onSubscribed, @NonNull Consumer onConnected,
            @NonNull Consumer onNext, @NonNull Action onComplete) {
        // The binding's Cancelable is returned unchanged, so the Rx side can stop the stream
        // through it.
        return RxApiBinding.n(api, request, onSubscribed, onConnected, onNext, onComplete);
    }

    @Override
    public Cancelable emitTo_2(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        switch(flag) {
            case 1:
                return RxApiBinding.i(api, request, onSuccess, onError);
            default:
                return RxApiBinding.p(api, request, onSuccess, onError);
        }
    }
}
