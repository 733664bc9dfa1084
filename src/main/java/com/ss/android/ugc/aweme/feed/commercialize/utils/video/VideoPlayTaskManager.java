/*
 * An empty final class that holds no state.
 */
package com.ss.android.ugc.aweme.feed.commercialize.utils.video;

public final class VideoPlayTaskManager {
}
