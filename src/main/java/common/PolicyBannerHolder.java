/*
 * Tracks the banner through a weak reference, so the holder never keeps a detached view alive.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The one policy banner the account service shows over the top activity's content.
 */
public final class PolicyBannerHolder {
    public static volatile WeakReference<View> bannerRef;

    private PolicyBannerHolder() {
    }

    /** Takes the shown banner off its parent and forgets it. */
    public static void dismiss() {
        WeakReference<View> ref = bannerRef;
        // The slot is cleared before the view is removed, so a second dismiss, or a view already
        // collected, finds nothing and does nothing.
        bannerRef = null;
        View banner = ref != null ? ref.get() : null;
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
