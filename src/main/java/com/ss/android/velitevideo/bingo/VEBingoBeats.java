/*
 * Holds the beats as two groups of parallel arrays, each with its own count field. Nothing here
 * checks that a count matches its arrays' lengths.
 */
package com.ss.android.velitevideo.bingo;

/**
 * The music's beats for the bingo engine: the down beats (times in seconds and their types) and
 * the engine's own beats (times and strengths).
 */
public class VEBingoBeats {
    public int downBeatsNum;
    public float[] downBeatsTime;
    public int[] downBeatsType;
    public int veBeatsNum;
    public float[] veBeatsTime;
    public float[] veBeatsStrength;
}
