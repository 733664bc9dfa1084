package com.ss.android.vesdklite.listener;

/**
 * Listener of an encode/mux run that a muxer hands to its native side; the native side calls it
 * back, nothing on the Java side does.
 */
public interface VEEncodeListener {
}
