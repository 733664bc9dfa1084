/*
 * Exposes one shared instance through INSTANCE and declares no other members.
 */
package app.core;

public final class SharedInstanceHolder implements SharedInstance {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
