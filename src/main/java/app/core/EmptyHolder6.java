/*
 * Class with no state whose only member is the shared INSTANCE.
 */
package app.core;

public final class EmptyHolder6 {
    public static final EmptyHolder6 INSTANCE = new EmptyHolder6();
}
