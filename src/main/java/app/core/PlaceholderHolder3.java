/*
 * Empty final class with no members.
 */
package app.core;

public final class PlaceholderHolder3 {
}
