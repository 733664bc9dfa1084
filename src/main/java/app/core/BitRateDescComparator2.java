/*
 * Orders SimBitRate items by bit rate, highest first: comparing 500 with 300 returns -200, so 500
 * sorts ahead.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;

import java.util.Comparator;

public final class BitRateDescComparator2 implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SimBitRate x = (SimBitRate) first;
        SimBitRate y = (SimBitRate) second;
        return y.getBitRate() - x.getBitRate();
    }
}
