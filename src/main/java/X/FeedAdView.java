/*
 * Keeps the feed item's ViewStub, whose ad layout is inflated only on demand.
 */
package X;

import android.view.ViewStub;

/** The feed's ad view, inflated from the stub the feed item reserves for it. */
public final class FeedAdView {
    public final ViewStub stub;

    public FeedAdView(ViewStub stub) {
        this.stub = stub;
    }
}
