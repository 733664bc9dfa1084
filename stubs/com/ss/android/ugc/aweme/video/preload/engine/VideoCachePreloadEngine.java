// Stand-in for the player SDK's video-cache preload engine (device-side native code): like the media-loader
// stand-in, no engine behind it.
package com.ss.android.ugc.aweme.video.preload.engine;

public class VideoCachePreloadEngine extends MediaLoaderPreloadEngine {
}
