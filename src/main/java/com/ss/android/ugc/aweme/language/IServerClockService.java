/*
 * Declares two clock reads: getServerTime as an int and currentTimeMillis as a long.
 */
package com.ss.android.ugc.aweme.language;

public interface IServerClockService {
    /**
     * The server's time in seconds.
     */
    int getServerTime();

    long currentTimeMillis();
}
