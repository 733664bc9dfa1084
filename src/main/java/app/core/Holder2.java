/*
 * Holds a single shared Holder2 instance, created when the class loads.
 */
package app.core;

public final class Holder2 {
    public static final Holder2 INSTANCE = new Holder2();
}
