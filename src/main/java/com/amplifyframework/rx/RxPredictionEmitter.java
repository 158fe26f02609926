/*
 * Stores a client, two untyped arguments and a kind code. It routes calls to static helpers on
 * RxAuthBinding, RxDataStoreBinding, RxPredictionsBinding or RxStorageBinding, after casting the
 * arguments to the types each branch expects. Its three interface methods read the fields
 * differently. streamTo ignores kind and assumes a DataStore client with a class and a string.
 * emitTo_2 picks between two Storage calls and returns their Cancelable. emitTo picks among Auth,
 * DataStore and Predictions calls. The caller must build each instance with a kind and arguments
 * that fit the method it will invoke.
 */
package com.amplifyframework.rx;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.core.model.query.QueryOptions;
import com.amplifyframework.predictions.models.IdentifyAction;
import com.amplifyframework.predictions.options.InterpretOptions;
import com.amplifyframework.predictions.options.TextToSpeechOptions;
import com.amplifyframework.predictions.options.TranslateTextOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;

/**
 * Emitter for Auth, DataStore, Predictions and Storage APIs that take two arguments.
 */
public final class RxPredictionEmitter
        implements RxAdapters.VoidBehaviors.ResultEmitter, RxAdapters.VoidBehaviors.StreamEmitter,
        RxAdapters.CancelableBehaviors.ResultEmitter {
    public final Object client;
    public final Object primary;
    public final Object secondary;
    public final int kind;

    /**
     * Fixes kind at 1 and stores options as primary and activity as secondary, the reverse of the
     * parameter order. The kind 1 branch of emitTo casts them in exactly this arrangement.
     */
    public RxPredictionEmitter(RxAuthBinding authClient, Activity activity, AuthWebUISignInOptions options) {
        client = authClient;
        primary = options;
        secondary = activity;

        kind = 1;
    }

    @Override
    public void streamTo(@NonNull Consumer onSubscribed, @NonNull Consumer onSubReady, @NonNull Consumer onNext, @NonNull Action onComplete) {
        // There is no switch on kind here, so any instance used as a stream emitter needs an
        // RxDataStoreBinding client, a Class primary and a String secondary.
        RxDataStoreBinding dataStoreBinding = (RxDataStoreBinding) client;
        RxDataStoreBinding.o(dataStoreBinding, (Class) primary, (String) secondary, onSubscribed, onSubReady, onNext, onComplete);
    }

    @Override
    public Cancelable emitTo_2(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        RxStorageBinding storageClient;
        // Only 8 is distinct; 9 and every other kind, including the Auth and Predictions codes,
        // reach the default.
        switch(kind) {
            case 8: {
                storageClient = (RxStorageBinding) client;
                return RxStorageBinding.c(storageClient, (String) primary, (StorageListOptions) secondary, onSuccess, onError);
            }
            case 9:
            default: {
                storageClient = (RxStorageBinding) client;
                return RxStorageBinding.f(storageClient, (String) primary, (StorageRemoveOptions) secondary, onSuccess, onError);
            }
        }
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        RxAuthBinding authClient;
        RxPredictionsBinding predictionsClient;
        switch (kind) {
            case 1: {
                authClient = (RxAuthBinding) client;
                // Passes secondary as the Activity ahead of primary as the options, undoing the
                // swap made by the three-argument constructor.
                RxAuthBinding.i(authClient, (Activity) secondary, (AuthWebUISignInOptions) primary, onSuccess, onError);
                break;
            } case 0: {
                // Kind 0 keeps constructor order: primary is the AuthProvider and secondary is the
                // Activity.
                authClient = (RxAuthBinding) client;
                RxAuthBinding.j(authClient, (AuthProvider) primary, (Activity) secondary, onSuccess, onError);
                break;
            } case 3: {
                // Kind 3 is the only DataStore path in this overload; it expects a model Class and
                // a QueryOptions.
                RxDataStoreBinding dataStoreBinding = (RxDataStoreBinding) client;
                RxDataStoreBinding.d(dataStoreBinding, (Class) primary, (QueryOptions) secondary, onSuccess, onError);
                break;
            } case 4: {
                predictionsClient = (RxPredictionsBinding) client;
                RxPredictionsBinding.f(predictionsClient, (String) primary, (TextToSpeechOptions) secondary, onSuccess, onError);
                break;
            } case 5: {
                predictionsClient = (RxPredictionsBinding) client;
                RxPredictionsBinding.h(predictionsClient, (String) primary, (InterpretOptions) secondary, onSuccess, onError);
                break;
            } case 6: {
                predictionsClient = (RxPredictionsBinding) client;
                RxPredictionsBinding.e(predictionsClient, (String) primary, (TranslateTextOptions) secondary, onSuccess, onError);
                break;
            } case 7:
            default: {
                // Kind 7, kind 2 and any other value not listed land here, so they need an
                // IdentifyAction primary and a Bitmap secondary.
                predictionsClient = (RxPredictionsBinding) client;
                RxPredictionsBinding.c(predictionsClient, (IdentifyAction) primary, (Bitmap) secondary, onSuccess, onError);
            }
        }
    }

    /**
     * Stores the arguments in the order given and accepts any kind, with no check that their types
     * fit the branches that kind selects.
     */
    public RxPredictionEmitter(Object client, Object first, Object second, int kind) {
        this.client = client;
        this.primary = first;
        this.secondary = second;

        this.kind = kind;
    }
}
