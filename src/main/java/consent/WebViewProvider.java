/*
 * Builds a new zzbw web view on each get() from the ActivityHolder supplier, the main handler and
 * a fresh FormPageBridge. ConsentForm.load reads the same two suppliers directly to build its own
 * view.
 */
package consent;

import android.os.Handler;

import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.consent_sdk.zzbw;

public final class WebViewProvider implements Provider {
    public final Supplier contextSupplier;
    public final Supplier factorySupplier;

    public WebViewProvider(Supplier contextSupplier, Supplier factorySupplier) {
        this.contextSupplier = contextSupplier;
        this.factorySupplier = factorySupplier;
    }

    @Override
    public final Object get() {
        ActivityHolder context = (ActivityHolder) contextSupplier.get();
        Handler handler = Threads.mainHandler;
        ar0.j0(handler);
        // factorySupplier is cast, so it must be the FormFactory itself; each view then gets its
        // own bridge.
        FormPageBridge callback = ((FormFactory) factorySupplier).get();
        return new zzbw(context, handler, callback);
    }
}
