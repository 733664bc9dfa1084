/*
 * A plain mutable holder; enableReuse is false until a caller sets it.
 */
package com.ss.android.ugc.aweme.main.homepage.search;

/**
 * Search page preload settings: whether the preloaded search view is kept for reuse.
 */
public final class SearchPreloadData {
    public boolean enableReuse;
}
