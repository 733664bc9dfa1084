/*
 * Empty marker interface that lifecycle code checks activities against with instanceof.
 */
package app.core;

public interface ActivityMarker {
}
