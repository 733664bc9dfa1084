/*
 * Chooses a video gear for data-saver mode from the measured internet speed. build turns the speed
 * into a target bitrate through the MediaMetrics curve. pickBitrate filters the gears through the
 * GearConfig and picks one against that target. When nothing is chosen, build falls back to the
 * first gear of a sorted copy. The log and mode of the returned SelectionResult2 record which path
 * ran.
 */
package app.core;

import android.util.Pair;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.AutoBitrateSet;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.GearConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataSaverBitrateSelector implements PayloadBuilder {
    public MediaMetrics curve;
    public final SelectorConfig config;

    public DataSaverBitrateSelector(AutoBitrateSet autoBitrateSet, GearConfig config) {
        this.curve = autoBitrateSet;
        this.config = config;
    }

    @Override
    public final void configure(MediaMetrics curve) {
        this.curve = curve;
    }

    @Override
    public final SelectionResult2 build(List<? extends VideoGear> list, Map<String, Object> shared) {
        SelectionResult2 result = new SelectionResult2();
        result.log.append("DataSaverSelector");
        result.mode = "DataSaver";
        Integer internetSpeed = (Integer) shared.get("internet_speed");
        // A missing "internet_speed" entry becomes -1, so, like zero or a null curve, it skips the
        // estimate and leads to the fallback.
        double speed = internetSpeed != null ? internetSpeed.intValue() : -1;
        if (speed <= 0 || curve == null) {
            // NOP
        } else {
            // The target is a cubic in speed with coefficients min, median, max and average; e.g.
            // 0.1, 0, 2 and 100 at speed 10 give 100 + 0 + 20 + 100 = 220, and the deviation then
            // acts as a floor.
            double bitrate = curve.getMinValue() * speed * speed * speed + curve.getMedianValue() * speed * speed + curve.getMaxValue() * speed + curve.getAverageValue();
            bitrate = Math.max(bitrate, curve.getDeviation());
            result.bitRate = new ValueFlagPair(bitrate, true).value;
            try {
                result.selected = pickBitrate(result, result.bitRate, list);
            } catch (ErrorCodeException e) {
                result.error = e;
            }
            result.mode = ParseResultFormatter.format(curve);
        }
        if (result.selected == null) {
            // An empty list leaves selected null and sets error code 0.
            if (list.size() == 0) {
                result.error = new ErrorCodeException(0);
                result.log.append(",BitRates empty");
            } else {
                List<VideoGear> selectedBitRates = new ArrayList<>(list);
                Collections.sort(selectedBitRates, new SizeComparator());
                result.selected = selectedBitRates.get(0);
                result.log.append(",Index0");
            }
        }
        return result;
    }

    public final <T extends VideoGear> T pickBitrate(SelectionResult2 result, double targetVid1, List<T> bitRates) throws ErrorCodeException {
        List<T> sortedBitRates = new ArrayList<>();
        if (config != null && !bitRates.isEmpty()) {
            Pair<Double, Double> gearRange = ((GearConfig) config).L();
            Set<String> gearGroup = ((GearConfig) config).gearGroup;
            // When a range applies, the gear group is ignored; the range applies only when L() is
            // non-null and defaultBitrate is positive.
            boolean hasGearRange = gearRange != null && ((GearConfig) config).defaultBitrate > 0;
            for (T bitRate : bitRates) {
                if (hasGearRange) {
                    double curVid2 = bitRate.getBitRate();
                    if (curVid2 >= gearRange.first && curVid2 <= gearRange.second) {
                        sortedBitRates.add(bitRate);
                    }
                } else if (gearGroup != null && gearGroup.contains(bitRate.getGearName())) {
                    sortedBitRates.add(bitRate);
                }
            }
            if (sortedBitRates.isEmpty()) {
                if (hasGearRange) {
                    T tmpBitRate = null;
                    for (T curBitRate : bitRates) {
                        // Finds the gear nearest defaultBitrate; the strict < keeps the earlier
                        // gear on a tie.
                        if (tmpBitRate == null || Math.abs(curBitRate.getBitRate() - ((GearConfig) config).defaultBitrate) < Math.abs(tmpBitRate.getBitRate() - ((GearConfig) config).defaultBitrate)) {
                            tmpBitRate = curBitRate;
                        }
                    }

                    sortedBitRates.add(tmpBitRate);
                } else {
                    sortedBitRates.add(bitRates.get(0));
                }
            }
        }
        // Reached with a null config or an empty list, since filtering then adds nothing.
        if (sortedBitRates.isEmpty()) {
            result.log.append(",AfterSDKFilter:empty");
            throw new ErrorCodeException(5);
        }
        result.log.append(", AfterSDKFilter:").append(sortedBitRates.size());
        T selectedBitRate = null;
        // Ends on the highest gear at or below the target, or on the lowest gear when all exceed
        // it; e.g. 800, 300, 500 with target 600 moves 800, then 300, then 500.
        for (T bitRate : sortedBitRates) {
            if (selectedBitRate == null) selectedBitRate = bitRate;
            else if (selectedBitRate.getBitRate() > targetVid1) {
                // above the target: move to a lower bitrate
                if (bitRate.getBitRate() >= selectedBitRate.getBitRate()) continue;
                selectedBitRate = bitRate;
            } else if (targetVid1 >= bitRate.getBitRate() && bitRate.getBitRate() >= selectedBitRate.getBitRate()) {
                selectedBitRate = bitRate;
            }
        }
        return selectedBitRate;
    }
}
