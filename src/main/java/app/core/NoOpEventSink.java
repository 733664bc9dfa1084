/*
 * A final subclass of InstanceHolder4 that declares no members of its own.
 */
package app.core;

public final class NoOpEventSink extends InstanceHolder4 {
}
