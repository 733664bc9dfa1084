/*
 * Returns a new StateImpl on every invocation; no instance is shared between calls.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultStateProvider extends Lambda implements Function0 {

    public DefaultStateProvider() { super(0); }

    @Override
    public final Object invoke() { return new StateImpl(); }
}
