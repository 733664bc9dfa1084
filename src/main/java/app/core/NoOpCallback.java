/*
 * Implements Dispatcher without adding any members, so it only has what the interface itself
 * provides.
 */
package app.core;

public final class NoOpCallback implements Dispatcher {
}
