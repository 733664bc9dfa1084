package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The fake-landscape info of a video ("fake_landscape_video_info"): no reader looks inside it.
 */
public class FakeLandscapeInfo implements Serializable {
}
