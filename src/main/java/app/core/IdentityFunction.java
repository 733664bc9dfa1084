/*
 * Returns every input value unchanged, null included.
 */
package app.core;

public final class IdentityFunction implements ValueFunction {
    @Override
    public final Object apply(Object value) {
        return value;
    }
}
