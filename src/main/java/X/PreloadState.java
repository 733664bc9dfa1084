/*
 * Stage of the start-up token preload; PreloadResultHolder.deliver sets DONE.
 */
package X;

/**
 * Where the start-up token preload stands.
 */
public enum PreloadState {
    NONE,
    LOADING,
    DONE
}
