/*
 * Driven by the profile page's vertical scroll, this listener keeps all fade state in the
 * fragment's TabFadeState and holds only the fragment itself.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

/**
 * Follows the profile header as it scrolls away: the action bar background fades in with the
 * scroll offset, and once the offset passes the name line (TabFadeState.tabsOffset) the title in
 * the action bar fades in; scrolling back above it fades the title out again.
 */
public final class TabsScrollListener implements VerticalScrollListener {
    public final OtherProfileFragment fragment;

    public TabsScrollListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(int offset) {
        TabFadeState state = fragment.tabFadeState;
        // Nothing to fade before the header is measured.
        if (state == null || state.tabsOffset <= 0) {
            return;
        }
        ColorDrawable background = state.background;
        if (background != null) {
            // Alpha is the offset scaled to 0..255 against tabsOffset, then clamped. With
            // tabsOffset 200, offset 100 gives 127, offset 300 gives 255, and a negative offset
            // gives 0.
            background.setAlpha(Math.min(255, Math.max(0, offset * 255 / state.tabsOffset)));
        }
        boolean show = offset >= state.tabsOffset;
        // Only crossing tabsOffset starts an animation. Further scrolling on the same side returns
        // here, so the animators are not restarted every frame.
        if (show == state.visible) {
            return;
        }
        state.visible = show;
        // The animator built with fadeIn true shows the title, the other hides it.
        android.animation.ValueAnimator fadeIn = state.hideAnimator;
        android.animation.ValueAnimator fadeOut = state.showAnimator;
        android.animation.ValueAnimator start = show ? fadeIn : fadeOut;
        android.animation.ValueAnimator stop = show ? fadeOut : fadeIn;
        // Cancelling the opposite animator first keeps the two from running at once when the user
        // scrolls back quickly.
        if (stop != null) {
            stop.cancel();
        }
        if (start != null) {
            start.start();
        }
    }
}
