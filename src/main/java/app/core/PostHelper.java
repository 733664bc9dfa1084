/*
 * Utility holder with a private constructor; beforePost is an empty static hook, so calling it has
 * no effect.
 */
package app.core;

/**
 * Run by ImmediateViewPostAction just before it posts the consent check to the root view. Nothing
 * in the tree says what it does beyond that, so it does nothing.
 */
public final class PostHelper {
    private PostHelper() {
    }

    public static void beforePost() {
    }
}
