/*
 * A zero-argument function that builds an AttributionPass with its no-argument constructor. It
 * captures no state, so separate calls do not affect one another.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultInstanceSupplier extends Lambda implements Function0 {
    public DefaultInstanceSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Returns a new AttributionPass on every call.
        return new AttributionPass();
    }
}
