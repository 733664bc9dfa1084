/*
 * A click handler that starts an install tagged "manual_click" through the fragment's home
 * ability, when one exists.
 */
package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.homepage.MainPageFragment;

public final class ManualClickListener implements View.OnClickListener {
    public final MainPageFragment fragment;

    public ManualClickListener(MainPageFragment mainPageFragment) {
        this.fragment = mainPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainPageFragment mainPageFragment = this.fragment;
        AnalyticsSession homeAbility = mainPageFragment.getHomeAbility();
        if (homeAbility != null) {
            homeAbility.startInstall("manual_click", true);
        }
        // Visibility is refreshed even when the home ability is null, so the view updates whether
        // or not an install started.
        mainPageFragment.updateVisibility();
    }
}
