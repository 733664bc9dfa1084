/*
 * Marker type for objects that are stored in a ComponentContainer and looked up there by class.
 */
package app.core;

public interface Component {
}
