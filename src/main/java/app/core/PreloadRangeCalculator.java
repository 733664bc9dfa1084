/*
 * Picks how many bytes the engine preloads before playback and passes that size, with a mode, to
 * engine.L.LLILL. The size starts at 512000, or at PlayerConfig.prepareCacheSize when that is
 * positive. It may be replaced by a byte offset found in the frameOffsets of the video_extra
 * model, near a target taken from feature flags. The replacement is clamped by the min and max
 * cache-size flags. The mode is 2 only for prepare-only range requests, else 0.
 */
package app.core;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;

public final class PreloadRangeCalculator extends BasePlayerComponent {
    public PreloadRangeCalculator(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void applyPlayParams(Map<String, Object> config) {
        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        // Every config reaching this method must hold prepare_only and both header_prepare flags
        // as Booleans.
        boolean prepareOnly = (boolean) config.get("prepare_only");
        PlayerConfig config2 = context.getPlayerConfig();
        int preloadSize = 512000;
        if (config2 != null && config2.prepareCacheSize > 0) {
            preloadSize = config2.prepareCacheSize;
        }
        boolean rangeRequest = (boolean) config.get("header_prepare_only_range_request");
        boolean checkCacheSize = (boolean) config.get("header_prepare_need_check_cache_size");

        // preloadOffsetMode chooses the match field: 1 compares each entry's frame with the target
        // and 2 its time. Any other mode, or a non-positive target, skips the search.
        int enableOffsetMs = ((Number) PlayerFeatureFlags.preloadOffsetMode.getValue()).intValue();
        int targetTimeMs = ((Number) PlayerFeatureFlags.preloadOffsetTarget.getValue()).intValue();
        int preloadModel = enableOffsetMs;
        // -1 means no offset has been chosen.
        int markFrameIndexOriginal = -1;
        searchOffset:
        {
            if (preloadModel > 0 && targetTimeMs > 0) {
                VideoModel videoModel = (VideoModel) MapFieldParser.parse("video_extra", config);
                if (videoModel != null) {
                    FrameOffset[] concatFrameOffsets = videoModel.frameOffsets;

                    if (concatFrameOffsets != null && concatFrameOffsets.length >= 1) {
                        // Holds the smallest positive distance above the target seen so far,
                        // starting from Integer.MAX_VALUE.
                        int lastDeltaV = 0x7fffffff;
                        int foundOffset;
                        offsetFound:
                        {
                            // mode 1 matches by frame, mode 2 by time
                            if (preloadModel == 1) {
                                if (concatFrameOffsets.length >= 1) {
                                    int index = 0;
                                    int foundIndex = -1;
                                    // An exact match stops the loop with index on that entry.
                                    // Otherwise index becomes the nearest entry above the target,
                                    // or -1 if every entry is null, zero or below it. For example,
                                    // target 3000 with values 2000, 3500 and 5000 picks 3500
                                    // (distance 500).
                                    while (true) {
                                        if (index >= concatFrameOffsets.length) {
                                            index = foundIndex;
                                            break;
                                        }
                                        FrameOffset tmp = concatFrameOffsets[index];
                                        if (tmp != null) {
                                            int currentOffset = tmp.frame;
                                            if (currentOffset != 0) {
                                                int currentInsetTime = currentOffset - targetTimeMs;
                                                if (currentInsetTime == 0) {
                                                    break;
                                                }
                                                if (currentInsetTime > 0 && currentInsetTime < lastDeltaV) {
                                                    foundIndex = index;
                                                    lastDeltaV = currentInsetTime;
                                                }
                                            }
                                        }
                                        index++;
                                    }

                                    // The -1 check keeps the access in bounds. With no match,
                                    // control leaves the search block and markFrameIndexOriginal
                                    // stays -1.
                                    if (index != -1 && index < concatFrameOffsets.length) {
                                        foundOffset = concatFrameOffsets[index].offset;
                                        break offsetFound;
                                    }
                                }
                                break searchOffset;
                            }
                            // Same scan as mode 1, but on each entry's time field.
                            if (preloadModel == 2 && concatFrameOffsets.length >= 1) {
                                int index = 0;
                                int foundIndex = -1;
                                while (true) {
                                    if (index >= concatFrameOffsets.length) {
                                        index = foundIndex;
                                        break;
                                    }
                                    FrameOffset tmp = concatFrameOffsets[index];
                                    if (tmp != null) {
                                        int currentOffset = tmp.time;
                                        if (currentOffset != 0) {
                                            int currentInsetTime = currentOffset - targetTimeMs;
                                            if (currentInsetTime == 0) {
                                                break;
                                            }
                                            if (currentInsetTime > 0 && currentInsetTime < lastDeltaV) {
                                                foundIndex = index;
                                                lastDeltaV = currentInsetTime;
                                            }
                                        }
                                    }
                                    index++;
                                }

                                if (index != -1 && index < concatFrameOffsets.length) {
                                    foundOffset = concatFrameOffsets[index].offset;
                                    break offsetFound;
                                }
                            }
                            break searchOffset;
                        }
                        // Only a positive offset is used; a zero or negative one leaves -1.
                        if (foundOffset > 0) {
                            // With clampOffsetSize on, the found offset is clamped here. The
                            // checked min and max flags are used when
                            // header_prepare_need_check_cache_size is true.
                            if (((Boolean) PlayerFeatureFlags.clampOffsetSize.getValue()).booleanValue()) {
                                int cacheMinSize;
                                int cacheMaxSize;
                                if (checkCacheSize) {
                                    cacheMinSize = ((Number) PlayerFeatureFlags.checkedMinCacheSize.getValue()).intValue();
                                    cacheMaxSize = ((Number) PlayerFeatureFlags.checkedMaxCacheSize.getValue()).intValue();
                                } else {
                                    cacheMinSize = ((Number) PlayerFeatureFlags.minCacheSize.getValue()).intValue();
                                    cacheMaxSize = ((Number) PlayerFeatureFlags.maxCacheSize.getValue()).intValue();
                                }
                                // For example, min 100000 and max 400000 turn an offset of 600000
                                // into 400000 and one of 50000 into 100000. If max is not above
                                // min, only the min floor applies. A non-positive min leaves only
                                // a positive max cap. If both are non-positive, the offset is
                                // kept.
                                markFrameIndexOriginal = cacheMinSize > 0 ? cacheMaxSize > cacheMinSize ? Math.max(cacheMinSize, Math.min(foundOffset, cacheMaxSize)) : Math.max(cacheMinSize, foundOffset) : cacheMaxSize > 0 ? Math.min(cacheMaxSize, foundOffset) : foundOffset;
                            } else {
                                markFrameIndexOriginal = foundOffset;
                            }
                        }
                    }
                }
            }
        }
        // With clampOffsetSize off, the same clamp runs here on whatever was found, including -1
        // when nothing matched. A positive min therefore sets the size even without a match; for
        // example, min 200000 turns -1 into 200000.
        if (!((Boolean) PlayerFeatureFlags.clampOffsetSize.getValue()).booleanValue()) {
            int cacheMinSize;
            int cacheMaxSize;
            if (checkCacheSize) {
                cacheMinSize = ((Number) PlayerFeatureFlags.checkedMinCacheSize.getValue()).intValue();
                cacheMaxSize = ((Number) PlayerFeatureFlags.checkedMaxCacheSize.getValue()).intValue();
            } else {
                cacheMinSize = ((Number) PlayerFeatureFlags.minCacheSize.getValue()).intValue();
                cacheMaxSize = ((Number) PlayerFeatureFlags.maxCacheSize.getValue()).intValue();
            }
            markFrameIndexOriginal = cacheMinSize > 0 ? cacheMaxSize > cacheMinSize ? Math.max(cacheMinSize, Math.min(markFrameIndexOriginal, cacheMaxSize)) : Math.max(cacheMinSize, markFrameIndexOriginal) : cacheMaxSize > 0 ? Math.min(cacheMaxSize, markFrameIndexOriginal) : markFrameIndexOriginal;
            // Only a positive result replaces the base size.
            if (markFrameIndexOriginal > 0) {
                preloadSize = markFrameIndexOriginal;
            }
        } else if (markFrameIndexOriginal > 0) {
            preloadSize = markFrameIndexOriginal;
        }

        int engineSize;
        // Mode 2 needs both prepare_only and the range-request flag to be true.
        if (prepareOnly && rangeRequest) {
            engineSize = 2;
        } else {
            engineSize = 0;
        }
        engine.L.LLILL(engineSize, preloadSize);
    }
}
