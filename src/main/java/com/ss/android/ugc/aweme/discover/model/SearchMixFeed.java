package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/**
 * The search mix-feed data ("inflowRsData") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class SearchMixFeed implements Serializable {
}
