/*
 * Assembles an AdProvider on each get() from an Application, a ValueHolder and a FormConfig taken
 * from three suppliers, so every call builds a new AdProvider.
 */
package consent;

import android.app.Application;

import common.ValueHolder;

public final class AdProviderFactory implements Provider {

    public final Supplier applicationSupplier;
    public final Supplier applicationProviderSupplier;
    public final Supplier contextSupplier;

    public AdProviderFactory(Supplier applicationSupplier, Supplier applicationProviderSupplier, Supplier contextSupplier) {
        this.applicationSupplier = applicationSupplier;
        this.applicationProviderSupplier = applicationProviderSupplier;
        this.contextSupplier = contextSupplier;
    }

    @Override
    public final AdProvider get() {
        Application application = (Application) applicationSupplier.get();
        // The second supplier is cast to ApplicationProvider and called directly, so it must be
        // that class itself and not a wrapper such as ScopedProvider, or the cast throws
        // ClassCastException.
        ValueHolder applicationValue = ((ApplicationProvider) applicationProviderSupplier).get();
        FormConfig context = (FormConfig) contextSupplier.get();
        return new AdProvider(application, applicationValue, context);
    }
}
