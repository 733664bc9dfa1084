package com.ss.android.ugc.aweme.feed.model.search.visualsearch;

import java.io.Serializable;

/**
 * The visual search info ("visual_search_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class VisualSearchInfoStruct implements Serializable {
}
