/*
 * Reports the Aweme the feed fragment currently shows, or null when it is not on screen. It reads
 * the current Aweme first, then checks the pageShown flag of the fragment held in contextHolder
 * and the visibility of that fragment's view parent.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedVisibleAwemeProvider extends Lambda implements Function0 {
    public final FeedFragment fragment;

    public FeedVisibleAwemeProvider(FeedFragment feedFragment) {
        super(0);
        this.fragment = feedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Read before the checks, so every path that returns non-null returns this same value.
        Aweme currentAweme = this.fragment.getCurrentAweme();
        BaseFragment baseFragment = this.fragment.contextHolder.fragment;
        if (baseFragment.pageShown) {
            View mView = baseFragment.getView();
            ViewParent parent = null;
            if (mView != null) {
                parent = mView.getParent();
            }
            // A missing root view, or a parent that is not a View, counts as visible and yields
            // the current Aweme.
            if (!(parent instanceof View)) {
                return currentAweme;
            }
            View view = (View) parent;
            // Only a gone parent yields null, INVISIBLE does not.
            if (view == null || view.getVisibility() != View.GONE) {
                return currentAweme;
            }
            return null;
        }
        // When the page is not shown, the result is null whatever the current Aweme is.
        return null;
    }
}
