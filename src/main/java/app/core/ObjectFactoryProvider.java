/*
 * Returns a new ItemRegistry on every invocation; no instance is cached or shared.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObjectFactoryProvider extends Lambda implements Function0 {

    public ObjectFactoryProvider() { super(0); }

    @Override
    public final Object invoke() { return new ItemRegistry(); }
}
