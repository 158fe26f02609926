/*
 * Feeds values from an Amplify Consumer into a ReplaySubject. The id fixed at construction decides
 * whether each value becomes an item or a terminal error.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

import io.reactivex.rxjava3.subjects.ReplaySubject;

public final class ReplaySubjectConsumer implements Consumer {
    public final int a;
    public final ReplaySubject b;

    public ReplaySubjectConsumer(ReplaySubject b, int a) {
        this.a = a;
        this.b = b;
    }

    /**
     * Id 0 forwards the value. Any other id forwards it as a StorageException, so other error
     * types fail the cast.
     */
    @Override
    public final void accept(Object value) {
        // Negative ids take the error branch, just as ids above 0 do.
        switch (a) {
            case 0:
                b.onNext(value);
                return;
            default:
                // After this the subject is terminated, so later values passed to any consumer on
                // the same subject reach no subscriber.
                b.onError((StorageException) value);
        }
    }
}
