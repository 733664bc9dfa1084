/*
 * Zero-argument function returning true when the int held by SharedFactories.firstFactory is odd,
 * tested through its lowest bit, so -3 counts as odd.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OddFlagProvider extends Lambda implements Function0 {
    public OddFlagProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf((((Number) SharedFactories.firstFactory.getValue()).intValue() & 1) == 1);
    }
}
