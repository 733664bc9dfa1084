/*
 * getHost returns Object, so callers must check and cast its type themselves.
 */
package app;

/**
 * The screen that opens an age gate as an activity: the fragment or activity behind it.
 */
public interface AgeGateHost {
    Object getHost();
}
