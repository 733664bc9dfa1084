/*
 * lazyOf wraps an instance that is already built, so SearchPreloadData is created when the class
 * loads, not on first access.
 */
package X;

import com.ss.android.ugc.aweme.main.homepage.search.SearchPreloadData;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The search preload settings; no setting in the tree names them, so the defaults hold (no reuse).
 */
public final class SearchPreloadHolder {
    public static final Lazy<SearchPreloadData> VALUE = LazyKt.lazyOf(new SearchPreloadData());

    private SearchPreloadHolder() {
    }
}
