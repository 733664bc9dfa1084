/*
 * Receives the outcome of a child-mode request: success, or failure with two strings.
 */
package app.core;

public interface ChildModeCallback {
    void onFailure(String str, String str2);

    void onSuccess();
}
