package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;

import java.util.Comparator;

public final class BitRateDescComparator2 implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        SimBitRate x = (SimBitRate) o;
        SimBitRate y = (SimBitRate) o2;
        // Sorts by bitrate descending, highest first.
        return y.getBitRate() - x.getBitRate();
    }
}
