/*
 * Single-method callback that receives a String result.
 */
package app.core;

public interface StringCallback {
    void onResult(String value);
}
