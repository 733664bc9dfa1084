/*
 * Declares one no-argument release method for implementers.
 */
package app.core;

public interface Releasable {
    void release();
}
