/*
 * Declares a monitor lifecycle of start, stop and flush, plus ensureNotReachHere.
 */
package com.ss.android.ugc.playerkit.simapicommon.reporter;

public interface IMonitor {
    void start();

    void stop();

    void flush();

    void ensureNotReachHere();
}
