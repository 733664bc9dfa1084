/*
 * Empty subclass of InstanceHolder, so all its behavior is inherited.
 */
package app.core;

public final class DefaultStore extends InstanceHolder {
}
