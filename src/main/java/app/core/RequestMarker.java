/*
 * Declares no methods, so implementing it adds only a type, not behavior.
 */
package app.core;

public interface RequestMarker {
}
