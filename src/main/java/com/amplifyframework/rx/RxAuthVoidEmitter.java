/*
 * Holds an RxAuthBinding and one string. On emitTo it passes both, with the callbacks, to one of
 * three static helpers picked by option: 0, 1 or anything else.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Consumer;

/**
 * ResultEmitter for Auth APIs that take a single String.
 */
public final class RxAuthVoidEmitter implements RxAdapters.VoidBehaviors.ResultEmitter {
    public final RxAuthBinding auth;
    public final String userInfo;
    public final int option;

    public RxAuthVoidEmitter(@NonNull RxAuthBinding auth, @NonNull String userInfo, int option) {
        this.auth = auth;
        this.userInfo = userInfo;
        this.option = option;
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        switch(option) {
            case 0:
                RxAuthBinding.e(auth, userInfo, onSuccess, onError);
                break;
            case 1:
                RxAuthBinding.g(auth, userInfo, onSuccess, onError);
                break;
            // Negative and out-of-range option values also land here instead of failing.
            default:
                RxAuthBinding.n(auth, userInfo, onSuccess, onError);
                break;
        }
    }
}
