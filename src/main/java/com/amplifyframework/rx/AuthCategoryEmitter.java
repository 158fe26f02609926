/*
 * Adapts AuthCategoryBehavior calls to the callback-emitter interfaces in RxAdapters, choosing the
 * Auth call from the type code given at construction. One instance can serve either interface. The
 * Consumer-success overload chooses between fetchDevices and fetchAuthSession, and the
 * Action-success overload chooses among rememberDevice, forgetDevice and signOut.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.auth.AuthCategoryBehavior;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

/**
 * Emitter for Auth APIs.
 */
public final class AuthCategoryEmitter
        implements RxAdapters.VoidBehaviors.ActionEmitter, RxAdapters.VoidBehaviors.ResultEmitter {
    public final AuthCategoryBehavior auth;
    /**
     * Both emitTo overloads read this code with different mappings: 0 matters only in the Consumer
     * overload, while 1 and 2 matter only in the Action overload.
     */
    public final int type;

    public AuthCategoryEmitter(@NonNull AuthCategoryBehavior auth, int type) {
        this.auth = auth;
        this.type = type;
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        switch(type) {
            case 0:
                auth.fetchDevices(onSuccess, onError);
                break;
            // Any type other than 0, including 1 and 2, ends up at fetchAuthSession here.
            default:
                auth.fetchAuthSession(onSuccess, onError);
                break;
        }
    }

    @Override
    public void emitTo(@NonNull Action onSuccess, @NonNull Consumer onError) {
        switch(type) {
            case 1:
                auth.rememberDevice(onSuccess, onError);
                break;
            case 2:
                auth.forgetDevice(onSuccess, onError);
                break;
            // Type 0 also lands here, so an instance built with 0 signs out when it is used as an
            // ActionEmitter.
            default:
                auth.signOut(onSuccess, onError);
                break;
        }
    }
}
