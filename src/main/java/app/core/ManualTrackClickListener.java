/*
 * Starts the page service's install flow with source manual_click when tapped; does nothing if the
 * fragment has no page service.
 */
package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class ManualTrackClickListener implements View.OnClickListener {
    public final OtherProfileFragment fragment;

    public ManualTrackClickListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsSession session = fragment.getPageService();
        if (session != null) {
            session.startInstall("manual_click", true);
        }
    }
}
