/*
 * Single-method interface for objects that can be released.
 */
package app.core;

public interface Releasable3 {
    void release();
}
