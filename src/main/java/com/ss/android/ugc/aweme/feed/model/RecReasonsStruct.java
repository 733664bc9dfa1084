package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * Why a video was recommended, as the feed sends it and the why-this-video check echoes it back.
 */
public class RecReasonsStruct implements Serializable {
}
