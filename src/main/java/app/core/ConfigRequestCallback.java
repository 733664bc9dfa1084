/*
 * Single-method callback that hands an int result code to its implementer.
 */
package app.core;

public interface ConfigRequestCallback {
    /**
     * Receives an int result code. Its values are left to implementers.
     */
    void onResult(int result);
}
