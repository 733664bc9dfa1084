/*
 * Handles the profile back icon: logs the exit, sets the fragment's backClicked flag and triggers
 * the activity's back press.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class BackClickListener implements View.OnClickListener {
    public final OtherProfileFragment fragment;

    public BackClickListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileEventLogger.logProfileExit("click_back_icon");
        fragment.backClicked = true;
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity; then only the log and the flag apply.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
