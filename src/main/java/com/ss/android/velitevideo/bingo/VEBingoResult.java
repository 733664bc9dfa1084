/*
 * Plain data holder with public fields and no checks on the values.
 */
package com.ss.android.velitevideo.bingo;

/**
 * One slot of a bingo result: which media plays (its key), for how long (seconds) and with which
 * effect.
 */
public class VEBingoResult {
    public String videoKey;
    public float playDuration;
    public String effect;
}
