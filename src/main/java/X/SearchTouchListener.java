/*
 * Set as a view's touch listener for one search entrance; it holds the service and entrance it was
 * built with and lets every touch pass through.
 */
package X;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.ugc.aweme.search.service.ISearchService;

/**
 * Touch listener of a search entrance: the touch goes on to the view (no search page is preloaded
 * in this build).
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final ISearchService service;
    public final SearchEntrance entrance;

    public SearchTouchListener(ISearchService service, SearchEntrance entrance) {
        this.service = service;
        this.entrance = entrance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's own press and click handling
        // still runs.
        return false;
    }
}
