/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package app.core;

public interface PlayerEvents {
}
