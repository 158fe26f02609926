/*
 * Exposes the storage category through RxJava. List and remove calls are packed with the binding
 * and an integer id into emitter objects, and RxAdapters.CancelableBehaviors.toSingle turns them
 * into Singles. Uploads and downloads instead build an RxProgressAwareSingleOperation, whose
 * constructor starts the transfer at once, so it runs whether or not anyone subscribes. Progress
 * goes through a PublishSubject, which gives a subscriber only the updates that arrive after it
 * subscribes. The result goes through a ReplaySubject, which keeps it for later subscribers. The
 * static helpers a through f are the one place where each storage call is made.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.core.async.NoOpCancelable;
import com.amplifyframework.storage.StorageCategoryBehavior;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.io.File;

/**
 * The Amplify storage category as RxJava 3 types.
 */
public final class RxStorageBinding implements RxStorageCategoryBehavior {
    /**
     * Read by the static helpers, and every storage call goes through it.
     */
    final StorageCategoryBehavior storage;

    RxStorageBinding() {
        this(Amplify.Storage);
    }

    RxStorageBinding(@NonNull StorageCategoryBehavior storage) {
        this.storage = storage;
    }

    @Override
    public RxProgressAwareSingleOperation<StorageDownloadFileResult> downloadFile(String key, File local) {
        // The no-options overloads fill in the category's default options and then take the full
        // overload's path.
        return downloadFile(key, local, StorageDownloadFileOptions.defaultInstance());
    }

    @Override
    public RxProgressAwareSingleOperation<StorageDownloadFileResult> downloadFile(String key, File local,
            StorageDownloadFileOptions options) {
        // RxMixedEmitter ids 5 and 6 here sit beside ids 3 and 4 in RxPredictionsBinding, since
        // ids are scoped to the emitter class.
        return new RxProgressAwareSingleOperation<>(new RxMixedEmitter(this, key, local, options, 5));
    }

    @Override
    public RxProgressAwareSingleOperation<StorageUploadFileResult> uploadFile(String key, File local) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance());
    }

    @Override
    public RxProgressAwareSingleOperation<StorageUploadFileResult> uploadFile(String key, File local,
            StorageUploadFileOptions options) {
        return new RxProgressAwareSingleOperation<>(new RxMixedEmitter(this, key, local, options, 6));
    }

    @Override
    public Single<StorageListResult> list(String path) {
        // Through StorageResultEmitter, id 0 calls helper b (remove) and any other id, such as
        // this 1, calls helper a (list).
        return RxAdapters.CancelableBehaviors.toSingle(new StorageResultEmitter(this, path, 1));
    }

    @Override
    public Single<StorageListResult> list(String path, StorageListOptions options) {
        return RxAdapters.CancelableBehaviors.toSingle(new RxPredictionEmitter(this, path, options, 8));
    }

    @Override
    public Single<StorageRemoveResult> remove(String key) {
        return RxAdapters.CancelableBehaviors.toSingle(new StorageResultEmitter(this, key, 0));
    }

    @Override
    public Single<StorageRemoveResult> remove(String key, StorageRemoveOptions options) {
        return RxAdapters.CancelableBehaviors.toSingle(new RxPredictionEmitter(this, key, options, 9));
    }

    /**
     * list and remove report only through the consumers, so this helper and helpers b, c and f
     * return a fresh NoOpCancelable, which has nothing to cancel.
     */
    static Cancelable a(RxStorageBinding binding, String path, Consumer onResult, Consumer onError) {
        binding.storage.list(path, onResult, onError);
        return new NoOpCancelable();
    }

    static Cancelable b(RxStorageBinding binding, String key, Consumer onResult, Consumer onError) {
        binding.storage.remove(key, onResult, onError);
        return new NoOpCancelable();
    }

    static Cancelable c(RxStorageBinding binding, String path, StorageListOptions options, Consumer onResult,
            Consumer onError) {
        binding.storage.list(path, options, onResult, onError);
        return new NoOpCancelable();
    }

    static Cancelable d(RxStorageBinding binding, String key, File local, StorageUploadFileOptions options,
            Consumer onProgress, Consumer onResult, Consumer onError) {
        // Upload and download return storage's own operation, so cancel() on the wrapper reaches
        // the transfer.
        return binding.storage.uploadFile(key, local, options, onProgress, onResult, onError);
    }

    static Cancelable e(RxStorageBinding binding, String key, File local, StorageDownloadFileOptions options,
            Consumer onProgress, Consumer onResult, Consumer onError) {
        return binding.storage.downloadFile(key, local, options, onProgress, onResult, onError);
    }

    static Cancelable f(RxStorageBinding binding, String key, StorageRemoveOptions options, Consumer onResult,
            Consumer onError) {
        binding.storage.remove(key, options, onResult, onError);
        return new NoOpCancelable();
    }

    /**
     * A transfer that starts at once: its progress, its one result (kept for late subscribers), and
     * a way to cancel it.
     */
    public static final class RxProgressAwareSingleOperation<T> implements Cancelable {
        /**
         * Progress events sent before anyone subscribes are lost.
         */
        final PublishSubject<StorageTransferProgress> progressSubject = PublishSubject.create();
        /**
         * Holds the result or the error for any subscriber, however late it subscribes.
         */
        final ReplaySubject<T> resultSubject = ReplaySubject.create();
        /**
         * Remains a NoOpCancelable if emitTo throws, so cancel() then does nothing.
         */
        Cancelable amplifyOperation = new NoOpCancelable();

        RxProgressAwareSingleOperation(@NonNull RxStorageTransferCallbackMapper<T> callbacks) {
            // Field initialisers run before this body, so both subjects exist by the time emitTo
            // can call the consumers.
            try {
                amplifyOperation = callbacks.emitTo(new RxConsumerAdapter(3, progressSubject),
                        new ReplaySubjectConsumer(resultSubject, 0), new ReplaySubjectConsumer(resultSubject, 1));
            } catch (RuntimeException error) {
                // Amplify throws when its storage category has no configured plugin.
                resultSubject.onError(error);
            }
        }

        @NonNull
        public Single<T> observeResult() {
            return Single.create(new OnSubscribeDispatcher(2, this));
        }

        @NonNull
        public Observable<StorageTransferProgress> observeProgress() {
            return progressSubject;
        }

        @Override
        public void cancel() {
            // Only the Amplify operation is cancelled here, and neither subject is completed.
            amplifyOperation.cancel();
        }

        static void a(RxProgressAwareSingleOperation operation, SingleEmitter e) {
            // The subject subscription becomes the emitter's disposable, so disposing the Single
            // unsubscribes from resultSubject. It does not call cancel(), so the transfer keeps
            // running.
            e.setDisposable(operation.resultSubject.subscribe(new SingleResultConsumer(e, 0), new SingleResultConsumer(e, 1)));
        }
    }
}
