/*
 * Always picks the gear with the smallest bitrate, ignoring the shared map and any configured
 * metrics.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LowestBitrateSelector implements PayloadBuilder {
    @Override
    public final void configure(MediaMetrics info) {
    }

    @Override
    public final SelectionResult2 build(List<? extends VideoGear> bitRateList, Map<String, Object> shared) {
        SelectionResult2 result = new SelectionResult2();
        result.log.append("LowestBitrateSelector");
        result.mode = "Lowest";
        // An empty list returns at once with error code 0 and no selection.
        if (bitRateList.isEmpty()) {
            result.log.append(", bitrate list is empty");
            result.error = new ErrorCodeException(0);
            return result;
        }
        VideoGear lowest = bitRateList.get(0);
        for (int i = 1; i < bitRateList.size(); ++i) {
            // The strict < keeps the earliest of equal minima: for 500, 300, 300 the gear at index
            // 1 wins.
            if (bitRateList.get(i).getBitRate() < lowest.getBitRate()) {
                lowest = bitRateList.get(i);
            }
        }
        result.log.append(", select min");
        result.bitRate = lowest.getBitRate();
        result.selected = lowest;
        return result;
    }
}
