/*
 * Answers whether the detail fragment's arguments mark it as opened from another profile, reading
 * them fresh on each invoke.
 */
package app.core;

import android.os.Bundle;

import com.talnenia.musically.go.feed.detail.FeedDetailRootFragment;

import kotlin.jvm.functions.Function0;

/**
 * One of the two facts the detail root's head-click switch reads (IndexedDeferredAction body 4: the author
 * profile stays off only when both hold): the detail was opened from the author's profile
 * (extra_from_other_profile).
 */
public final class FromOtherProfileCheck implements Function0<Boolean> {
    public final FeedDetailRootFragment fragment;

    public FromOtherProfileCheck(FeedDetailRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke() {
        Bundle arguments = fragment.getArguments();
        // Missing arguments and a missing key both yield false, so a fragment created without a
        // bundle reports that it was not opened from a profile.
        return arguments != null && arguments.getBoolean("extra_from_other_profile", false);
    }
}
