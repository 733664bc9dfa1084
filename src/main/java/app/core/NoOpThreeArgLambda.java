package app.core;

/**
 * Three-argument lambda that always returns null.
 */
public final class NoOpThreeArgLambda extends Lambda implements Callback3 {
    public NoOpThreeArgLambda() {
        super(3);
    }

    @Override
    public final Object invoke(Object cont, Object value, Object block) {
        // All three arguments are ignored, and the result is always null.
        return null;
    }
}
