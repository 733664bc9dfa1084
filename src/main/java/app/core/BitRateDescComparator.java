/*
 * Orders SimBitRate entries by their bitRate field from highest to lowest, so sorting a list with
 * it puts the largest bit rate first.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;

import java.util.Comparator;

public final class BitRateDescComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        int firstBitRate = ((SimBitRate) first).bitRate;
        int secondBitRate = ((SimBitRate) second).bitRate;
        int result = -1;
        // A higher first rate sorts earlier: rates 800 and 500 give -1, and equal rates give 0.
        if (firstBitRate > secondBitRate) {
            return -1;
        }

        if (firstBitRate < secondBitRate) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }
}
