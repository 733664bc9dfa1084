/*
 * Marker interface with no methods; implementing it adds only a type tag.
 */
package app.core;

public interface Immutable {
}
