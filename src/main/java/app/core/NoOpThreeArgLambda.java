/*
 * Three-argument function that ignores every argument it receives; Lambda gets arity 3 to match
 * Function3.
 */
package app.core;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Three-argument lambda that always returns null.
 */
public final class NoOpThreeArgLambda extends Lambda implements Function3 {
    public NoOpThreeArgLambda() {
        super(3);
    }

    @Override
    public final Object invoke(Object cont, Object value, Object block) {
        return null;
    }
}
