package com.ss.android.ugc.aweme.model;

import java.io.Serializable;

/**
 * The marketplace info ("marketplace_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class MarketplaceInfo implements Serializable {
}
