/*
 * Single-method interface for anything that can be told to refresh.
 */
package app.core;

public interface Refreshable {
    void refresh();
}
