/*
 * Combines the Application, ActivityHolder, ExecutorHolder, AdProvider, ConsentForm and FormConfig
 * from its suppliers with the main Handler and WorkerExecutor read from Threads statics.
 * WebViewProvider and ConsentForm.load call it directly, so each new web view gets its own bridge.
 */
package consent;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.ads.ar0;

/**
 * Builds a new FormPageBridge on each get(), pulling every dependency fresh from its supplier.
 */
public final class FormFactory implements Provider {

    /**
     * Each supplier must yield the type get() casts it to; a mismatch fails only when get() runs,
     * not at construction.
     */
    public final Supplier applicationSupplier;
    public final Supplier contextSupplier;
    public final Supplier executorHolderSupplier;
    public final Supplier settingsSupplier;
    public final Supplier formSupplier;
    public final Supplier configSupplier;

    public FormFactory(
            Supplier applicationSupplier,
            Supplier contextSupplier,
            Supplier executorHolderSupplier,
            Supplier settingsSupplier,
            Supplier formSupplier,
            Supplier configSupplier) {
        this.applicationSupplier = applicationSupplier;
        this.contextSupplier = contextSupplier;
        this.executorHolderSupplier = executorHolderSupplier;
        this.settingsSupplier = settingsSupplier;
        this.formSupplier = formSupplier;
        this.configSupplier = configSupplier;
    }

    @Override
    public final FormPageBridge get() {
        Application application = (Application) applicationSupplier.get();
        ActivityHolder activityHolder = (ActivityHolder) contextSupplier.get();
        // The handler and executor come from statics, not suppliers, so every bridge built here
        // shares the same two.
        Handler handler = Threads.mainHandler;
        ar0.j0(handler);
        WorkerExecutor executor = Threads.workerExecutor;
        ar0.j0(executor);
        ExecutorHolder executorHolder = (ExecutorHolder) executorHolderSupplier.get();
        // settingsSupplier must be the AdProviderFactory itself; a wrapping Supplier such as
        // ScopedProvider fails this cast.
        AdProvider adProvider = ((AdProviderFactory) settingsSupplier).get();
        // Whatever formSupplier returns is passed in; if it is a ScopedProvider, every bridge
        // receives the same form.
        ConsentForm form = (ConsentForm) formSupplier.get();
        FormConfig config = (FormConfig) configSupplier.get();
        return new FormPageBridge(
                application, activityHolder, handler, executor, executorHolder, adProvider, form, config);
    }
}
