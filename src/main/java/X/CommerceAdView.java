/*
 * Only keeps the ViewStub; inflating it replaces the stub in its parent.
 */
package X;

import android.view.ViewStub;

/** The commerce (branded content) ad view, inflated from the stub the feed item reserves for it. */
public final class CommerceAdView {
    public final ViewStub stub;

    public CommerceAdView(ViewStub stub) {
        this.stub = stub;
    }
}
