package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Maps any element to "?", ignoring its value, to build bound-parameter lists.
 */
public final class PlaceholderTransform extends ArityFunction2 implements Function1 {
    public PlaceholderTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object unused) {
        return "?";
    }
}
