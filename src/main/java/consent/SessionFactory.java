/*
 * A Provider whose get returns a new TransportContext builder on each call.
 */
package consent;

import com.google.android.datatransport.runtime.TransportContext;

/** Makes the engine's settings object. */
public final class SessionFactory implements Provider {
    @Override
    public final TransportContext.Builder get() {
        return TransportContext.builder();
    }
}
