/*
 * Two-callback contract a page implements to follow the install from start to finish.
 */
package app.core;

/**
 * A root page that follows the full app's install: onBufferStart when it starts, onRelease when it is ready.
 */
public interface FullAppInstallListener {
    void onBufferStart();

    void onRelease();
}
