/*
 * Implementers learn only success or failure, never the cause.
 */
package app.core;

/**
 * Reports whether a play attempt succeeded or failed, without further detail.
 */
public interface PlayResultCallback {

    void onPlaySuccess();

    void onPlayFailed();
}
