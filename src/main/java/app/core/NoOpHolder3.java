/*
 * Holds one shared instance of a class with no state or behavior.
 */
package app.core;

public final class NoOpHolder3 {

    public static final NoOpHolder3 INSTANCE = new NoOpHolder3();
}
