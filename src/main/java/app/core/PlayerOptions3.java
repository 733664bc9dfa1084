/*
 * Declares no methods, so it serves only as a type that classes can implement.
 */
package app.core;

public interface PlayerOptions3 {
}
