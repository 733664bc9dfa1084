package com.ss.android.ugc.aweme.feed.model.video;

import java.io.Serializable;

/**
 * The DRM play token of a video ("token_auth"): no reader looks inside it.
 */
public class PlayTokenAuth implements Serializable {
}
