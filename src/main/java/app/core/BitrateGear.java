/*
 * Asks the shared bitrate strategy to pick bitrates for a source and folds the answer into the
 * caller's parameter map. Settings flags choose between a string-map selector, fed either JSON or
 * raw text, and a plain selector that answers with a comma-separated key:value list. When no
 * error_desc is present, the chosen video bitrate is compared against the source's track list.
 */
package app.core;

import android.text.TextUtils;
import android.util.LruCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public final class BitrateGear {
    public static BitrateSelector bitrateSelector = new BitrateSelector();

    static {
        new ReentrantLock();
        new LruCache<>(100);
    }

    /**
     * The map is read for error and bitrate keys and, on the string-map path, written with parsed
     * results, so it must be non-null and mutable.
     */
    public static void selectBitrate2(int i, BitrateSource bitrateSource, Map<String, String> map) {
        HashMap hashMap = null;
        Object[] objArr = {Integer.valueOf(i)};
        String.format("[GearStrategy]GearStrategy.selectBitrate selectType=%d", objArr);
        FetchConfig fetchConfig = new FetchConfig();
        fetchConfig.source = bitrateSource;
        fetchConfig.listener = new BitrateListener();
        fetchConfig.params = map;
        // A value of 1 picks the string-map selector; any other value uses the plain selector and
        // its key:value list.
        if (SettingsHolder.settings.networkTimeout == 1) {
            BitrateParser parser = BitrateStrategy.instance;
            int prefetchCount = SettingsHolder.settings.prefetchCount;
            String result;
            // A value of 1 hands the source over as a JSON object, otherwise as raw text, with the
            // same params, config and prefetch count.
            if (SettingsHolder.settings.segmentSize == 1) {
                JSONObject json = bitrateSource.getJson();
                result = parser.getSelector().selectBitrateStringMapWithObject(json, i, BitrateParser.toParams(map), fetchConfig, prefetchCount);
            } else {
                String text = bitrateSource.getText();
                result = parser.getSelector().selectBitrateStringMap(text, i, BitrateParser.toParams(map), fetchConfig, prefetchCount);
            }
            if (!TextUtils.isEmpty(result)) {
                HashMap<String, String> parsed = new HashMap<>();
                BitrateParser.parseInto(result, parsed);
                // Parsed pairs overwrite existing keys, so the error_desc read below can see a
                // value set by the selector.
                map.putAll(parsed);
                HashMap bitrates = new HashMap();
                if (parsed.containsKey("video")) {
                    String video = parsed.get("video");
                    if (video != null) {
                        bitrates.put("video", Integer.valueOf(Integer.parseInt(video)));
                    }
                }
                if (parsed.containsKey("audio")) {
                    String audio = parsed.get("audio");
                    if (audio != null) {
                        bitrates.put("audio", Integer.valueOf(Integer.parseInt(audio)));
                    }
                }
                hashMap = bitrates;
            }
        } else {
            String selectBitrate = BitrateStrategy.instance.getSelector().selectBitrate(bitrateSource.getText(), i, BitrateParser.toParams(map), fetchConfig);
            if (!TextUtils.isEmpty(selectBitrate)) {
                HashMap pairs = null;
                // Results shorter than two characters leave pairs null. For "video:1200,audio:128"
                // the loop builds {video=1200, audio=128}; a piece without exactly one colon is
                // skipped, and a non-numeric value ends the loop through the catch while keeping
                // earlier pairs.
                if (selectBitrate != null && selectBitrate.length() >= 2) {
                    pairs = new HashMap();
                    try {
                        for (String pair : selectBitrate.split(",")) {
                            String[] split = pair.split(":");
                            if (split.length == 2) {
                                pairs.put(split[0], Integer.valueOf(Integer.parseInt(split[1])));
                            }
                        }
                    } catch (Throwable unused) {
                    }
                }
                hashMap = pairs;
            }
        }
        // A non-empty error_desc skips the track check.
        String errorDesc = map.get("error_desc");
        if (errorDesc == null || errorDesc.isEmpty()) {
            if (hashMap != null) {
                Integer num = (Integer) hashMap.get("video");
                int intValue = num == null ? 0 : num.intValue();
                try {
                    Double.parseDouble(map.get("video_calc_bitrarte"));
                } catch (Exception unused2) {
                }
                List<PlayerResultInfo> list = bitrateSource.tracks;
                if (intValue > 0 && list != null) {
                    for (PlayerResultInfo playerResultInfo : list) {
                        if (!(playerResultInfo == null || playerResultInfo.getSize() == 0 || playerResultInfo.getLabel() == null)) {
                            long j = 0;
                            // With startupTimeout 1, field 44 is used when positive and field 3
                            // otherwise. For video 1200, a track with field 44 = 0 and field 3 =
                            // 1200 matches.
                            if (1 == SettingsHolder.settings.startupTimeout) {
                                long value = playerResultInfo.getInt(44);
                                if (value > 0) {
                                    j = value;
                                } else {
                                    j = (long) playerResultInfo.getInt(3);
                                }
                            } else {
                                j = (long) playerResultInfo.getInt(3);
                            }
                            // The first matching track ends the method.
                            if (j == ((long) intValue)) {
                                return;
                            }
                        }
                    }
                }
            }
            new HashMap<>();
        } else {
            try {
                Integer.parseInt(map.get("error_code"));
            } catch (Exception unused3) {
            }
            new HashMap<>();
        }
    }
}
