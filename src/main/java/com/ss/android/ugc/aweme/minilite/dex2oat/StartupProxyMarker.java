/*
 * Holds the flag in a volatile static so that a write made during startup is seen by every thread.
 * It reads false, the mini case, until markAsLite runs.
 */
package com.ss.android.ugc.aweme.minilite.dex2oat;

/**
 * Records which application proxy started this process: the mini one or the full lite one.
 */
public final class StartupProxyMarker {
    public static final StartupProxyMarker INSTANCE = new StartupProxyMarker();
    public static volatile boolean isLite;

    public static void markAsMini() {
        isLite = false;
    }

    public static void markAsLite() {
        isLite = true;
    }
}
