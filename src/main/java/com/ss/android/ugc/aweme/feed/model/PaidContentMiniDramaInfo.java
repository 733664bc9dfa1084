/*
 * Serializable episode state of a mini drama: where playback jumps, title prefixes, the next video
 * for the call-to-action, and extra log pairs.
 */
package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Mini drama episode state inside PaidContentInfo.
 */
public class PaidContentMiniDramaInfo implements Serializable {
    public boolean isInnerFeedRecommendVideo;
    public boolean isJumpLastWatch;
    public String jumpEpisodeVideoId;
    public String videoTitlePrefix;
    public String videoTitlePrefixForEpisodes;
    public CtaDisplayConfig ctaDisplayConfig;
    /**
     * Extra string pairs, stored as given.
     */
    public Map<String, String> logExtra;

    /**
     * Holds the id of the video the call-to-action plays next.
     */
    public static class CtaDisplayConfig implements Serializable {
        public String playNextVideoId;
    }
}
