/*
 * Exposes the predictions category as RxJava Singles. Each public method packs its arguments, the
 * binding and a small integer id into one of three emitter objects and gives it to
 * RxAdapters.VoidBehaviors.toSingle. The package-private static helpers a through j take the
 * binding as their first argument. They pass the remaining arguments, plus a result and an error
 * consumer, straight to delegate, one helper per delegate overload. The helpers return nothing, so
 * a result or a failure leaves delegate only through those two consumers.
 */
package com.amplifyframework.rx;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.predictions.PredictionsCategoryBehavior;
import com.amplifyframework.predictions.models.IdentifyAction;
import com.amplifyframework.predictions.models.LanguageType;
import com.amplifyframework.predictions.options.IdentifyOptions;
import com.amplifyframework.predictions.options.InterpretOptions;
import com.amplifyframework.predictions.options.TextToSpeechOptions;
import com.amplifyframework.predictions.options.TranslateTextOptions;
import com.amplifyframework.predictions.result.IdentifyResult;
import com.amplifyframework.predictions.result.InterpretResult;
import com.amplifyframework.predictions.result.TextToSpeechResult;
import com.amplifyframework.predictions.result.TranslateTextResult;

import io.reactivex.rxjava3.core.Single;

/**
 * The Amplify predictions category as RxJava 3 types.
 */
public final class RxPredictionsBinding {
    /**
     * Every call goes through this reference, and the class holds no other state.
     */
    final PredictionsCategoryBehavior delegate;

    RxPredictionsBinding() {
        // The category reference is read once, when the binding is built.
        this(Amplify.Predictions);
    }

    RxPredictionsBinding(@NonNull PredictionsCategoryBehavior delegate) {
        // Any PredictionsCategoryBehavior can be passed here in place of the Amplify category.
        this.delegate = delegate;
    }

    @NonNull
    public Single<TextToSpeechResult> convertTextToSpeech(@NonNull String text) {
        // This class uses PredictionsResultEmitter ids 0, 1 and 2, one for each call made without
        // options.
        return RxAdapters.VoidBehaviors.toSingle(new PredictionsResultEmitter(this, text, 0));
    }

    @NonNull
    public Single<TextToSpeechResult> convertTextToSpeech(@NonNull String text, @NonNull TextToSpeechOptions options) {
        // RxPredictionEmitter is shared with RxStorageBinding, which uses ids 8 and 9, while this
        // class uses 4 to 7. A new case needs an id that is free in both files.
        return RxAdapters.VoidBehaviors.toSingle(new RxPredictionEmitter(this, text, options, 4));
    }

    @NonNull
    public Single<TranslateTextResult> translateText(@NonNull String text) {
        return RxAdapters.VoidBehaviors.toSingle(new PredictionsResultEmitter(this, text, 1));
    }

    @NonNull
    public Single<TranslateTextResult> translateText(@NonNull String text, @NonNull TranslateTextOptions options) {
        return RxAdapters.VoidBehaviors.toSingle(new RxPredictionEmitter(this, text, options, 6));
    }

    @NonNull
    public Single<TranslateTextResult> translateText(@NonNull String text, @NonNull LanguageType fromLanguage,
            @NonNull LanguageType toLanguage) {
        // Ids are scoped to their emitter class. This RxMixedEmitter 3, the 4 below, and the 5 and
        // 6 in RxStorageBinding are unrelated to the same numbers in the other emitter classes.
        return RxAdapters.VoidBehaviors.toSingle(new RxMixedEmitter(this, text, fromLanguage, toLanguage, 3));
    }

    @NonNull
    public Single<IdentifyResult> identify(@NonNull IdentifyAction actionType, @NonNull Bitmap image) {
        return RxAdapters.VoidBehaviors.toSingle(new RxPredictionEmitter(this, actionType, image, 7));
    }

    @NonNull
    public Single<IdentifyResult> identify(@NonNull IdentifyAction actionType, @NonNull Bitmap image,
            @NonNull IdentifyOptions options) {
        return RxAdapters.VoidBehaviors.toSingle(new RxMixedEmitter(this, actionType, image, options, 4));
    }

    @NonNull
    public Single<InterpretResult> interpret(@NonNull String text) {
        return RxAdapters.VoidBehaviors.toSingle(new PredictionsResultEmitter(this, text, 2));
    }

    @NonNull
    public Single<InterpretResult> interpret(@NonNull String text, @NonNull InterpretOptions options) {
        return RxAdapters.VoidBehaviors.toSingle(new RxPredictionEmitter(this, text, options, 5));
    }

    /**
     * The helpers mirror delegate's overloads one to one, and which emitter id reaches which
     * helper is decided inside the emitter classes.
     */
    static void a(RxPredictionsBinding binding, String text, Consumer onResult, Consumer onError) {
        binding.delegate.convertTextToSpeech(text, onResult, onError);
    }

    static void b(RxPredictionsBinding binding, IdentifyAction actionType, Bitmap image, IdentifyOptions options,
            Consumer onResult, Consumer onError) {
        binding.delegate.identify(actionType, image, options, onResult, onError);
    }

    static void c(RxPredictionsBinding binding, IdentifyAction actionType, Bitmap image, Consumer onResult,
            Consumer onError) {
        binding.delegate.identify(actionType, image, onResult, onError);
    }

    static void d(RxPredictionsBinding binding, String text, Consumer onResult, Consumer onError) {
        binding.delegate.interpret(text, onResult, onError);
    }

    static void e(RxPredictionsBinding binding, String text, TranslateTextOptions options, Consumer onResult,
            Consumer onError) {
        binding.delegate.translateText(text, options, onResult, onError);
    }

    static void f(RxPredictionsBinding binding, String text, TextToSpeechOptions options, Consumer onResult,
            Consumer onError) {
        binding.delegate.convertTextToSpeech(text, options, onResult, onError);
    }

    static void g(RxPredictionsBinding binding, String text, Consumer onResult, Consumer onError) {
        binding.delegate.translateText(text, onResult, onError);
    }

    static void h(RxPredictionsBinding binding, String text, InterpretOptions options, Consumer onResult,
            Consumer onError) {
        binding.delegate.interpret(text, options, onResult, onError);
    }

    static void j(RxPredictionsBinding binding, String text, LanguageType fromLanguage, LanguageType toLanguage,
            Consumer onResult, Consumer onError) {
        binding.delegate.translateText(text, fromLanguage, toLanguage, onResult, onError);
    }
}
