/*
 * Stores a client, three untyped arguments and a kind code. At call time it casts them to the
 * types that kind implies, then calls a static helper on RxAuthBinding, RxPredictionsBinding or
 * RxStorageBinding. The two-callback emitTo covers kinds 0 to 4 across Auth and Predictions. The
 * three-callback emitTo, which adds progress, covers kinds 5 and 6 for Storage and returns the
 * helper's Cancelable. Because the fields are Object, the constructor accepts any mix of values,
 * and a mismatch shows up only at the cast when a method runs.
 */
package com.amplifyframework.rx;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.predictions.models.IdentifyAction;
import com.amplifyframework.predictions.models.LanguageType;
import com.amplifyframework.predictions.options.IdentifyOptions;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;

import java.io.File;

/**
 * A nondescript emitter to handle a variety of APIs.
 */
public final class RxMixedEmitter
        implements RxAdapters.VoidBehaviors.ResultEmitter, RxStorageCategoryBehavior.RxStorageTransferCallbackMapper {
    public final Object client;

    public final Object first;
    public final Object second;
    /**
     * The three arguments are positional, and each case decides what type first, second and third
     * must hold. For example, kind 0 expects two Strings and an AuthSignUpOptions, while kind 3
     * expects a String and two LanguageType values.
     */
    public final Object third;

    /**
     * Each method maps this code on its own. Kinds 5 and 6 reach the Predictions default in the
     * two-callback emitTo, and kinds 0 to 4 reach the upload default in the progress emitTo.
     */
    public final int kind;

    public RxMixedEmitter(Object client, Object first, Object second, Object third, int kind) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        RxAuthBinding mappedClient;
        RxPredictionsBinding mappedClientPredictions;
        switch(kind) {
            case 0:
                mappedClient = (RxAuthBinding) client;
                RxAuthBinding.o(mappedClient, (String) first, (String) second, (AuthSignUpOptions) third, onSuccess, onError);
                break;
            case 1:
                mappedClient = (RxAuthBinding) client;
                RxAuthBinding.m(mappedClient, (AuthProvider) first, (Activity) second, (AuthWebUISignInOptions) third, onSuccess, onError);
                break;
            case 2:
                mappedClient = (RxAuthBinding) client;
                RxAuthBinding.h(mappedClient, (String) first, (String) second, (AuthSignInOptions) third, onSuccess, onError);
                break;
            case 3:
                mappedClientPredictions = (RxPredictionsBinding) client;
                RxPredictionsBinding.j(mappedClientPredictions, (String) first, (LanguageType) second, (LanguageType) third, onSuccess, onError);
                break;
            case 4:
            // Kind 4 and any value not listed above share this branch.
            default:
                mappedClientPredictions = (RxPredictionsBinding) client;
                RxPredictionsBinding.b(mappedClientPredictions, (IdentifyAction) first, (Bitmap) second, (IdentifyOptions) third, onSuccess, onError);
                break;
        }
    }

    @Override
    public Cancelable emitTo(@NonNull Consumer onProgress, @NonNull Consumer onSuccess, @NonNull Consumer onError) {
        RxStorageBinding mappedClient;
        switch(kind) {
            case 5:
                mappedClient = (RxStorageBinding) client;
                // Same argument layout as the upload branch (a String, a File and options), but
                // here the options are cast to StorageDownloadFileOptions.
                return RxStorageBinding.e(mappedClient, (String) first, (File) second, (StorageDownloadFileOptions) third, onProgress, onSuccess, onError);
            case 6:
            // Kind 6 and every value other than 5 take the upload helper, with a
            // StorageUploadFileOptions third argument.
            default:
                mappedClient = (RxStorageBinding) client;
                return RxStorageBinding.d(mappedClient, (String) first, (File) second, (StorageUploadFileOptions) third, onProgress, onSuccess, onError);
        }
    }
}
