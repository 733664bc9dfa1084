/*
 * Holds one static volatile slot for an instance of its own type.
 */
package app.core;

public final class InstanceHolder5 {
    public static volatile InstanceHolder5 instance;
}
