/*
 * A stateless singleton settings watcher that restarts the zero-rating service on every settings
 * update.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.zero.rating.ZeroRatingServiceImpl;

/**
 * ZeroRatingTask's settings watcher: each settings response may change the zero-rating settings
 * (zero_rating_setting, zero_rating_country_settings ...), so the zero-rating service is started
 * again on them.
 */
public final class ZeroRatingCallback implements SettingsManager.SettingsWatcher {
    public static final ZeroRatingCallback INSTANCE = new ZeroRatingCallback();

    private ZeroRatingCallback() {
    }

    @Override
    public void onSettingsUpdated() {
        // Runs on every update without checking what changed, so start runs again even when no
        // zero-rating key changed.
        ZeroRatingServiceImpl.getInstance().start();
    }
}
