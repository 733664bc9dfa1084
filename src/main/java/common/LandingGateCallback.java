/*
 * A Kotlin no-argument callback that re-runs the fragment's swipe gate at its last selected
 * position.
 */
package common;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * NujSwipeGate's callback while a feed page is shown: when the landing page unlocks swiping, the
 * page re-applies its swipe gate at the selected item.
 */
public final class LandingGateCallback implements Function0<Unit> {
    public final FeedFragment fragment;

    public LandingGateCallback(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // lastItemPos is read when the callback runs, not when it is built, so the gate uses
        // whichever item is selected when swiping unlocks.
        fragment.applyVerticalSwipeGate(fragment.lastItemPos);
        return Unit.INSTANCE;
    }
}
