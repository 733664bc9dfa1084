/*
 * Provides one eagerly created shared instance with no state.
 */
package app.core;

public final class SharedSingleton {
    public static final SharedSingleton INSTANCE = new SharedSingleton();
}
