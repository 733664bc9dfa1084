/*
 * Makes RecyclerView smooth scrolling take constant time and snap to the start. RecyclerView calls
 * these overrides while planning each scroll, so the pixel distance passed in is ignored and the
 * target settles at the top edge.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroll of the profile grid: 100 ms for any distance, ending with the target at the top
 * (-1 is SNAP_TO_START).
 */
public final class ProfileGridSmoothScroller extends LinearSmoothScroller {
    public ProfileGridSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateTimeForScrolling(int param) {
        return 100;
    }

    @Override
    public final int calculateTimeForDeceleration(int param) {
        return 100;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
