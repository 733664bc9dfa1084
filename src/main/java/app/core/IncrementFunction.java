/*
 * Fold step that ignores its second argument and returns the first, a Number, plus one.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class IncrementFunction extends kotlin.jvm.internal.Lambda implements Function2 {
    
    @java.lang.Override()
    public final Object invoke(Object acc, Object ignored) {
        return ((Number) acc).intValue() + 1;
    }
    
    public IncrementFunction() {
        super(2);
    }
}
