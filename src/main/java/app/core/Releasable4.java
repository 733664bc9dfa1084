/*
 * Single-method contract for releasing whatever an implementer holds.
 */
package app.core;

public interface Releasable4 {
    void release();
}
