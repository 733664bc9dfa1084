/*
 * One volatile class name that one thread sets and others read; it is null until assigned.
 */
package X;

/**
 * The FPS monitor's set-up: the class name of the IFpsService implementation (SetForceDfInitTask).
 */
public final class FpsConfig {
    public static volatile String fpsServiceClassName;

    private FpsConfig() {
    }
}
