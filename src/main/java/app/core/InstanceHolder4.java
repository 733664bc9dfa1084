/*
 * Holds one static NoOpEventSink, set by the first BufferTable constructed.
 */
package app.core;

public abstract class InstanceHolder4 {
    public static NoOpEventSink sharedInstance;
}
