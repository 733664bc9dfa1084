package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The "ad for ad" (promote) offer attached to a feed item.
 */
public class Ad4adModel implements Serializable {
}
