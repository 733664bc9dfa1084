/*
 * Collects player options in four maps, one per value type, which callers fill directly through
 * the public fields. applyOptions then pushes every option onto a MediaPlayer. Applying does not
 * clear the maps, so the same options can be applied again or to another player. Only int options
 * can be read back, through getIntOption.
 */
package app.core;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Player options keyed by option id and split by value type. The concurrent maps let options be
 * added while another thread applies them.
 */
public final class MediaPlayerOptions {
    public final Map<Integer, Integer> intOptions = new ConcurrentHashMap();
    public final Map<Integer, Long> longOptions = new ConcurrentHashMap();
    public final Map<Integer, Float> floatOptions = new ConcurrentHashMap();
    public final Map<Integer, String> stringOptions = new ConcurrentHashMap();


    /**
     * A null player is ignored. Options are applied by type in a fixed order: int, long, float,
     * then string.
     */
    public final void applyOptions(MediaPlayer player) {
        if (player == null) {
            return;
        }
        // Map iteration is weakly consistent, so entries added during the loop may be missed. The
        // first exception stops all remaining options and is only logged.
        try {
            // Within one map the ids come in whatever order the ConcurrentHashMap iterates them.
            // Only the grouping by type is fixed, not the order of ids.
            Iterator iterator = intOptions.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<Integer, Integer> intEntry = (Entry) iterator.next();
                player.setIntOption(intEntry.getKey(), intEntry.getValue());
            }

            iterator = longOptions.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<Integer, Long> longEntry = (Entry) iterator.next();
                player.setLongOption(longEntry.getKey(), longEntry.getValue());
            }

            iterator = floatOptions.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<Integer, Float> floatEntry = (Entry) iterator.next();
                player.setFloatOption(floatEntry.getKey(), floatEntry.getValue());
            }

            iterator = stringOptions.entrySet().iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    // This is the normal exit: after the last string option the method returns
                    // from inside the try.
                    return;
                }

                Entry<Integer, String> stringEntry = (Entry) iterator.next();
                player.setStringOption(stringEntry.getKey(), stringEntry.getValue());
            }
        } catch (Exception e) {
            TTVideoEngineLog.e("OptionHolder", e.getMessage());
        }
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public final int getIntOption(int key, int defaultValue) {
        // For example, with 7 mapped to 3, getIntOption(7, 0) gives 3 and getIntOption(8, 0) gives
        // 0.
        if (intOptions.containsKey(key)) {
            Integer value = intOptions.get(key);
            // ConcurrentHashMap holds no null values, so null here means the key was removed after
            // the containsKey check.
            if (value != null) {
                defaultValue = value;
            }
        }

        return defaultValue;
    }


}
