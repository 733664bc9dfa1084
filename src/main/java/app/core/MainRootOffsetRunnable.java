/*
 * Captures a fragment and two float values when built, so the setFraction call can be posted and
 * run later with those fixed values.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

/**
 * Passes two offset values to a MainRootFragment when run.
 */
public final class MainRootOffsetRunnable
        implements Runnable {
    public final MainRootFragment fragment;
    public final float deltaX;
    public final float deltaY;

    public MainRootOffsetRunnable(MainRootFragment fragment, float deltaX, float deltaY) {
        this.fragment = fragment;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public final void run() {
        this.fragment.setFraction(this.deltaX, this.deltaY);
    }
}
