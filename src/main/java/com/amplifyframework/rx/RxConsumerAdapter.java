package com.amplifyframework.rx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.datastore.DataStoreItemChange;
import com.amplifyframework.storage.result.StorageTransferProgress;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Consumer that forwards each accepted value to an underlying target,
 * handled according to the adapter's kind.
 */
public final class RxConsumerAdapter
        implements Consumer {
    public final Object target;

    /**
     * 0 pairs an Action target with a DataStoreItemChange, and 1 an OnConnectedConsumer with a
     * String. 2 pairs an AtomicReference with a Cancelable, and 3 or any other value a PublishSubject
     * with a StorageTransferProgress.
     */
    public final int kind;

    /**
     * Produce a new instance of {@link RxConsumerAdapter}.
     * @param kind Which type of adapter this will be
     * @param target What object underlies the adapter
     */
    public RxConsumerAdapter(int kind, @Nullable Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(@NonNull Object in) {
        Action castedTargetAction;
        RxOperations.RxSubscriptionOperation.OnConnectedConsumer castedTargetConsumer;
        AtomicReference castedTargetRef;
        PublishSubject castedTargetListener;
        switch(kind) {
            case 0:
                castedTargetAction = (Action) target;
                RxDataStoreBinding.p(castedTargetAction, (DataStoreItemChange) in);
                break;
            case 1:
                castedTargetConsumer = (RxOperations.RxSubscriptionOperation.OnConnectedConsumer) target;
                castedTargetConsumer.accept((String) in);
                break;
            case 2:
                castedTargetRef = (AtomicReference) target;
                // Each accept overwrites the stored Cancelable, so the reference holds only the
                // latest one.
                castedTargetRef.set((Cancelable) in);
                break;
            case 3:
            // Unmatched kinds end here; as the last branch it needs no break.
            default:
                castedTargetListener = (PublishSubject) target;
                castedTargetListener.onNext((StorageTransferProgress) in);
        }
    }
}
