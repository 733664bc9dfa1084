/*
 * Keeps one process-wide instance of per-key player data in many LruCaches of 100 or 20 entries
 * each, plus a queue of at most five sessions and a list of at most twenty labelled time series.
 * Getters return the cached value or a fixed fallback, and setters store, replace or remove it;
 * most of them treat an empty key as a no-op. Most methods are synchronized on the instance.
 * setFlagState and getLoadKey share configFlags, putQualityInfo feeds getFilterInfo, and
 * createSession feeds findSession.
 */
package app.core;

import android.text.TextUtils;
import android.util.LruCache;

import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerCache {
    /**
     * Created eagerly when the class loads, and every caller shares this instance.
     */
    public static final PlayerCache instance = new PlayerCache();
    public volatile Session currentSession;
    /**
     * Works as a FIFO: createSession appends at the tail and evicts from the head, so the head is
     * always the oldest session.
     */
    public final Queue<Session> sessionQueue = new LinkedList();
    /**
     * sizeOf is not overridden, so each capacity counts entries; putting a 101st key evicts the
     * least recently used one.
     */
    public final LruCache<String, String> extras = new LruCache<>(100);
    public final LruCache<String, VideoGear> qualities = new LruCache<>(100);
    public final LruCache<String, SimBitRate> videoBitRates = new LruCache<>(100);
    public final LruCache<String, SimAudioBitrate> audioBitrates = new LruCache<>(100);
    public final LruCache<String, VideoGear> lastQualities = new LruCache<>(100);
    public final LruCache<String, SimBitRate> selectedBitRates = new LruCache<>(100);
    public final LruCache<String, String> selectedCodecs = new LruCache<>(100);
    public final LruCache<String, String> selectedCodecNames = new LruCache<>(20);
    public final LruCache<String, FilterResult> filterResults = new LruCache<>(100);
    public final LruCache<String, List<SimBitRate>> bitRateLists = new LruCache<>(100);
    public final LruCache<String, List<SelectBitrateRecord>> timelines = new LruCache<>(100);
    public final LruCache<String, String> labels = new LruCache<>(100);
    public final LruCache<String, ConfigFlag> configFlags = new LruCache<>(100);
    public final LruCache<String, Float> floatValues = new LruCache<>(20);
    public final LruCache<String, Integer> valueCounts = new LruCache<>(100);
    public final LruCache<String, Integer> totalCounts = new LruCache<>(100);
    public final LruCache<String, ArrayList<Long>> timestampLists = new LruCache<>(100);
    public final LruCache<String, Boolean> booleanFlags = new LruCache<>(100);
    public final LruCache<String, String> extraValues = new LruCache<>(100);
    public final LruCache<String, String> extraInfos = new LruCache<>(100);
    public final LruCache<String, String> extraMetas = new LruCache<>(100);
    public final LruCache<String, Boolean> lastFlagStates = new LruCache<>(100);
    public final LruCache<String, List<String>> primaryValueLists = new LruCache<>(20);
    public final LruCache<String, Integer> firstCounts = new LruCache<>(20);
    public final LruCache<String, Integer> eventCounts = new LruCache<>(20);
    public final LruCache<String, List<String>> secondaryValueLists = new LruCache<>(20);
    public final LruCache<String, Integer> secondCounts = new LruCache<>(20);
    public final LruCache<String, Integer> thirdCounts = new LruCache<>(20);
    public final LruCache<String, Integer> fourthCounts = new LruCache<>(20);
    public final LruCache<String, Integer> fifthCounts = new LruCache<>(20);
    public final LruCache<String, Integer> sixthCounts = new LruCache<>(20);
    public final LruCache<String, Integer> seventhCounts = new LruCache<>(20);
    public final LruCache<String, Integer> eighthCounts = new LruCache<>(20);
    public final LruCache<String, Integer> ninthCounts = new LruCache<>(20);
    public final LruCache<String, Integer> tenthCounts = new LruCache<>(20);
    public final LruCache<String, Integer> eleventhCounts = new LruCache<>(20);
    public final List<TimeSeries> timeSeriesList = new ArrayList();

    public PlayerCache() {
        // Allocated but never stored.
        new LruCache<>(100);
    }

    public final synchronized void setFlagState(String key, boolean enabled) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Read before the put below, so previous holds the state from the last call for this key,
        // or null if there was none or it was evicted.
        Boolean previous = this.lastFlagStates.get(key);
        this.lastFlagStates.put(key, Boolean.valueOf(enabled));
        // Enabling always stores a fresh ConfigFlag. When disabling, the existing flag is kept if
        // T0's value is true and the key was last set to true. If T0's value is false, the
        // existing flag is kept when the stored flag is enabled. Example: a ConfigFlag is enabled
        // but its lastFlagStates entry was evicted, so previous is null. Disabling then overwrites
        // the flag when T0 is true but keeps it when T0 is false.
        if (!enabled) {
            ConfigFlag configFlag = this.configFlags.get(key);
            if (((Boolean) PlayerFeatureFlags.T0.getValue()).booleanValue()
                    ? configFlag != null && previous != null && previous.booleanValue()
                    : configFlag != null && configFlag.enabled) {
                return;
            }
        }
        // The ConfigFlag's key is the current time in milliseconds as a string, which getLoadKey
        // later returns.
        this.configFlags.put(key, new ConfigFlag(String.valueOf(System.currentTimeMillis()), enabled));
    }

    public final synchronized Session findSession(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Searches an array copy of the queue from the tail, so with duplicate keys the most
            // recently created session is returned.
            Session[] sessions = (Session[]) this.sessionQueue.toArray(new Session[0]);
            // Newest sessions are at the end of the queue
            for (int i = sessions.length - 1; i >= 0; i--) {
                if (key.equals(sessions[i].key)) {
                    return sessions[i];
                }
            }
            return null;
        }
        return null;
    }

    public final synchronized String getLabel(String key) {
        // An empty key gives "", but a key with no stored label gives null.
        return !TextUtils.isEmpty(key) ? this.labels.get(key) : "";
    }

    public final synchronized String getLoadKey(String key) {
        ConfigFlag configFlag;
        // Only a null key is short-circuited. The result is the timestamp string stored by
        // setFlagState, or "" when there is no flag or the flag has no key.
        return (key == null || (configFlag = this.configFlags.get(key)) == null || configFlag.key == null) ? "" : configFlag.key;
    }

    public final synchronized SimBitRate getSelectedBitRate(String key) {
        if (!TextUtils.isEmpty(key)) {
            return this.selectedBitRates.get(key);
        }
        return null;
    }

    public final synchronized VideoGear getSelectedQuality(String key) {
        if (!TextUtils.isEmpty(key)) {
            return this.qualities.get(key);
        }
        return null;
    }

    public final synchronized SimAudioBitrate getSelectedAudioBitrate(String key) {
        if (!TextUtils.isEmpty(key)) {
            return this.audioBitrates.get(key);
        }
        return null;
    }

    public final synchronized SimBitRate getSelectedVideoBitrate(String key) {
        if (!TextUtils.isEmpty(key)) {
            return this.videoBitRates.get(key);
        }
        return null;
    }

    public final synchronized String getSelectedCodecName(String key) {
        if (!TextUtils.isEmpty(key)) {
            String codecName = this.selectedCodecNames.get(key);
            // There are three outcomes: "cache-null" for an empty key, "NoSelect" when nothing or
            // an empty string is stored, and otherwise the stored name.
            return TextUtils.isEmpty(codecName) ? "NoSelect" : codecName;
        }
        return "cache-null";
    }

    public final synchronized void putExtraInfo(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.extraInfos.put(key, value);
        }
    }

    public final synchronized void putExtraMeta(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.extraMetas.put(key, value);
        }
    }

    public final synchronized void putExtraValue(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.extraValues.put(key, value);
        }
    }

    public final synchronized void putLastQuality(String key, VideoGear videoGear) {
        if (!TextUtils.isEmpty(key) && videoGear != null) {
            this.lastQualities.put(key, videoGear);
        }
    }

    public final synchronized void putSelectedCodecName(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // An empty value deletes the entry, so getSelectedCodecName then reports "NoSelect".
            if (TextUtils.isEmpty(value)) {
                this.selectedCodecNames.remove(key);
            } else {
                this.selectedCodecNames.put(key, value);
            }
        }
    }

    public final synchronized void putQuality(String key, VideoGear videoGear) {
        if (!TextUtils.isEmpty(key) && videoGear != null) {
            this.qualities.put(key, videoGear);
        }
    }

    public final synchronized void removeTimeline(String key) {
        if (!TextUtils.isEmpty(key)) {
            this.timelines.remove(key);
        }
    }

    public final synchronized void updateTimeline(String key, VideoGear videoGear) {
        if (!TextUtils.isEmpty(key) && videoGear != null) {
            // Only the last record of an existing non-empty timeline is changed, in place, and
            // only when the gear's bitrate is positive. A bitrate of 0 leaves the record as it
            // was, and nothing is ever appended.
            List<SelectBitrateRecord> list = this.timelines.get(key);
            if (list != null && !list.isEmpty()) {
                SelectBitrateRecord selectBitrateRecord = list.get(list.size() - 1);
                if (videoGear.getBitRate() > 0) {
                    selectBitrateRecord.selected_bitrate = videoGear.getBitRate();
                }
            }
        }
    }

    public final void putExtra(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.extras.put(key, value);
        }
    }

    public final synchronized JSONObject getFilterInfo(String key) {
        if (!TextUtils.isEmpty(key)) {
            FilterResult filterResult = this.filterResults.get(key);
            // Returns null for an empty key or when putQualityInfo has stored nothing for it.
            if (filterResult == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("input_quality_type", FilterResult.qualityTypeName(filterResult.inputQuality));
                jsonObject.put("output_quality_type", FilterResult.qualityTypeName(filterResult.outputQuality));
                jsonObject.put("filters", filterResult.filters);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        return null;
    }

    public final void addPrimaryValue(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // The first value for a key creates the list, and putting it back each time also marks
            // the key as most recently used.
            List<String> list = this.primaryValueLists.get(key);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(value);
            this.primaryValueLists.put(key, list);
        }
    }

    public final synchronized void addTimePoint(long time, String label) {
        TimeSeries timeSeries;
        if (TextUtils.isEmpty(label)) {
            return;
        }
        // A point joins the newest series (index 0) only if its label matches; otherwise a new
        // series is inserted at the front. Example: labels A, A, B give [B with 1 point, A with 2
        // points].
        if (this.timeSeriesList.size() <= 0 || (timeSeries = this.timeSeriesList.get(0)) == null || !TextUtils.equals(timeSeries.label, label)) {
            timeSeries = new TimeSeries(label);
            this.timeSeriesList.add(0, timeSeries);
            int size = this.timeSeriesList.size();
            // Dropping the last element removes the oldest series, which caps the list at 20.
            if (size > 20) {
                this.timeSeriesList.remove(size - 1);
            }
        }
        // Points are prepended, so each series lists its newest point first.
        timeSeries.points.add(0, new TimeSeriesPoint(time));
    }

    public final synchronized Session createSession(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Both key and uri are set to the given key.
        Session session = Session.instance();
        session.key = key;
        session.uri = key;
        // With five sessions already queued, the oldest is polled first, so the sixth creation
        // drops the first session.
        if (this.sessionQueue.size() + 1 > 5) {
            this.sessionQueue.poll();
        }
        this.sessionQueue.offer(session);
        return session;
    }

    public final synchronized String getSelectedCodec(String key) {
        return !TextUtils.isEmpty(key) ? this.selectedCodecs.get(key) : null;
    }

    public final void addSecondaryValue(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            List<String> list = this.secondaryValueLists.get(key);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(value);
            this.secondaryValueLists.put(key, list);
        }
    }

    public final synchronized void putSelectedCodec(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            this.selectedCodecs.remove(key);
        } else {
            this.selectedCodecs.put(key, value);
        }
    }

    public final void incrementEventCount(String key) {
        addCount(key, 1, this.eventCounts);
    }

    /**
     * Reads the current count, treating a missing entry as 0, adds delta and stores the result
     * back. For example, eventCounts holding 2 for "a" becomes 3 after incrementEventCount("a").
     * An empty key stores nothing.
     */
    public static void addCount(String key, int delta, LruCache lruCache) {
        int count = getCount(key, lruCache) + delta;
        if (!TextUtils.isEmpty(key)) {
            lruCache.put(key, Integer.valueOf(count));
        }
    }

    public static int getCount(String key, LruCache lruCache) {
        Integer num;
        return (TextUtils.isEmpty(key) || (num = (Integer) lruCache.get(key)) == null) ? 0 : num.intValue();
    }

    public final synchronized void putQualityInfo(String key, List inputList, List outputList) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Replaces any earlier result for the key, and getFilterInfo later renders it as JSON.
        this.filterResults.put(key, new FilterResult(inputList, outputList));
    }
}
