/*
 * A LinearSmoothScroller whose speed comes from the layout manager it holds, read each time the
 * speed is computed.
 */
package X;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.ss.android.ugc.aweme.creativetool.edit.clip.view.EditClipViewLinearLayoutManager;

/**
 * Smooth scroller of the edit clip strip: it scrolls at the layout manager's scrollSpeed
 * (milliseconds per inch) instead of LinearSmoothScroller's default 25.
 */
public final class ClipSmoothScroller extends LinearSmoothScroller {
    public final EditClipViewLinearLayoutManager layoutManager;

    public ClipSmoothScroller(EditClipViewLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is used as milliseconds per pixel, so dividing the per-inch value by the
        // screen's dots per inch converts it. A larger scrollSpeed scrolls more slowly.
        return layoutManager.scrollSpeed / displayMetrics.densityDpi;
    }
}
