/*
 * Listener for a copy: start and end signals, plus a final result with a success flag, an error
 * code and a message.
 */
package app.core;

public interface CopyCallback {
    void onCopyStart();

    void onCopyEnd();

    void onCopyComplete(boolean success, int errorCode, String message);
}
