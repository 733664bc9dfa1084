/*
 * A vertical LinearLayout that stores the share package and container passed to it; its
 * constructor adds no children.
 */
package X;

import android.content.Context;
import android.widget.LinearLayout;

import com.ss.android.ugc.aweme.share.base.model.BaseSharePackage;

/**
 * The simple why-this-post page (no video, or algorithm refresh on). What it lists is said by no file: it holds the
 * share package and the container only.
 */
public final class SimpleShareView extends LinearLayout {
    public final BaseSharePackage sharePackage;
    public final WhyThisPostContainer container;

    public SimpleShareView(Context context, BaseSharePackage sharePackage, WhyThisPostContainer container) {
        super(context);
        this.sharePackage = sharePackage;
        this.container = container;
        // The orientation is fixed at construction, so children added later stack from top to
        // bottom.
        setOrientation(VERTICAL);
    }
}
