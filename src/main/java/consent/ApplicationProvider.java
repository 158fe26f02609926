/*
 * Wraps the Application from its supplier in a new ValueHolder, built with the constant 26, on
 * every get(), so callers never share one holder.
 */
package consent;

import android.app.Application;

import common.ValueHolder;

public final class ApplicationProvider implements Provider {
    public final Supplier provider;

    public ApplicationProvider(Supplier provider) {
        this.provider = provider;
    }

    @Override
    public final ValueHolder get() {
        Application application = (Application) provider.get();
        return new ValueHolder(26,application);
    }
}
