/*
 * Each invoke returns LightenSettings.instance.getValue(), read at call time rather than captured
 * when the function is built.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider extends Lambda implements Function0 {
    public DefaultValueProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LightenSettings.instance.getValue();
    }
}
