/*
 * Assembles a ConsentEngine from an Application, a ConsentStore, a FormConfig, a FormHolder, an
 * AdProvider, a TransportContext.Builder and an ExecutorHolder. Most of these come through their
 * suppliers' get(). adProviderSupplier and sessionSupplier are instead cast to AdProviderFactory
 * and SessionFactory and called directly, so those two cannot be wrapped in a ScopedProvider.
 */
package consent;

import android.app.Application;
import android.os.Handler;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.internal.ads.ar0;

public final class ServiceProvider implements Provider {

    public final Supplier applicationSupplier;
    public final Supplier configSupplier;
    public final Supplier contextSupplier;
    public final Supplier holderSupplier;
    public final Supplier adProviderSupplier;
    public final Supplier sessionSupplier;
    public final Supplier executorHolderSupplier;

    public ServiceProvider(
            Supplier applicationSupplier,
            Supplier configSupplier,
            Supplier contextSupplier,
            Supplier holderSupplier,
            Supplier adProviderSupplier,
            Supplier sessionSupplier,
            Supplier executorHolderSupplier) {
        this.applicationSupplier = applicationSupplier;
        this.configSupplier = configSupplier;
        this.contextSupplier = contextSupplier;
        this.holderSupplier = holderSupplier;
        this.adProviderSupplier = adProviderSupplier;
        this.sessionSupplier = sessionSupplier;
        this.executorHolderSupplier = executorHolderSupplier;
    }

    @Override
    public final ConsentEngine get() {
        // Builds a new ConsentEngine on each call from fresh supplier results; the handler and worker
        // executor are read from Threads statics, not injected.
        Application application = (Application) applicationSupplier.get();
        ConsentStore store = (ConsentStore) configSupplier.get();
        Handler handler = Threads.mainHandler;
        ar0.j0(handler);
        WorkerExecutor executor = Threads.workerExecutor;
        ar0.j0(executor);
        FormConfig context = (FormConfig) contextSupplier.get();
        // If holderSupplier is a ScopedProvider, every engine built here shares one FormHolder and
        // its result slots.
        FormHolder formResponse = (FormHolder) holderSupplier.get();
        // Throws ClassCastException unless this supplier is the AdProviderFactory itself; each
        // call gets a new AdProvider from it.
        AdProvider ad = ((AdProviderFactory)adProviderSupplier).get();
        // The same rule applies here: only a SessionFactory instance passes this cast.
        TransportContext.Builder settings = ((SessionFactory) sessionSupplier).get();
        ExecutorHolder executorHolder = (ExecutorHolder) executorHolderSupplier.get();
        return new ConsentEngine(
                application, store, handler, executor, context, formResponse, ad, settings, executorHolder);
    }
}
