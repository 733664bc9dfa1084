/*
 * Declares a single no-argument callback, onConfirm, for implementers to supply.
 */
package app.core;

public interface DownloadActionListener {
    void onConfirm();
}
