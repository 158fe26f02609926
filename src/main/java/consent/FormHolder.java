/*
 * Pairs a provider with two empty atomic result slots; ConsentTask kind 0 hands showResult to the
 * success callback of a form load.
 */
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormHolder {

    public final AtomicReference loadResult = new AtomicReference<>();
    public final AtomicReference showResult = new AtomicReference<>();
    public final Supplier provider;

    public FormHolder(Supplier provider) {
        this.provider = provider;
    }
}
