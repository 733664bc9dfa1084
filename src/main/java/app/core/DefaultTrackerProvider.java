/*
 * Returns a new DynamicInstallCallback on every invocation; no instance is cached.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultTrackerProvider extends Lambda implements Function0 {

    public DefaultTrackerProvider() { super(0); }

    @Override
    public final Object invoke() { return new DynamicInstallCallback(); }
}
