package com.ss.android.ugc.aweme.music.model;

import java.io.Serializable;

/**
 * The music discovery info ("music_discovery_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class MusicDiscoveryInfo implements Serializable {
}
