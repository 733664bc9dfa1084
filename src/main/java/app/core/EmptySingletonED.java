/*
 * Stateless BaseHolder subclass exposed only as a single shared instance.
 */
package app.core;

public final class EmptySingletonED extends BaseHolder {
    public static final EmptySingletonED INSTANCE = new EmptySingletonED();
}
