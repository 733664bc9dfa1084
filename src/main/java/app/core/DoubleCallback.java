/*
 * Single-method callback that receives a scale as a double.
 */
package app.core;

public interface DoubleCallback {
    void setScale(double scale);
}
