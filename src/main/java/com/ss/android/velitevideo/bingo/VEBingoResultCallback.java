/*
 * results is typed Object[], so readers cast each entry; count is stored apart from the array's
 * length.
 */
package com.ss.android.velitevideo.bingo;

/**
 * What the bingo engine fills in for one random draw: the number of slots and the slots
 * (VEBingoResult) in play order.
 */
public class VEBingoResultCallback {
    public int count;
    public Object[] results;
}
