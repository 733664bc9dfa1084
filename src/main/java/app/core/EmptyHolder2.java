/*
 * Creates one shared EmptyHolder2 when the class loads and exposes it as INSTANCE.
 */
package app.core;

public final class EmptyHolder2 {
    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
