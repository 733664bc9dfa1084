/*
 * A callback pair that a surface owner calls as its surface comes and goes.
 */
package app.core;

/**
 * onReady fires when a surface becomes available, onRelease when it is destroyed.
 */
public interface SurfaceLifecycleCallback {
    void onReady();
    void onRelease();
}
