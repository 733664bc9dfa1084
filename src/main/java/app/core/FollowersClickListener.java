/*
 * Shared stateless listener that logs a followers tap on the profile info.
 */
package app.core;

import android.view.View;

public final class FollowersClickListener implements View.OnClickListener {
    public static final FollowersClickListener INSTANCE = new FollowersClickListener();

    @Override
    public final void onClick(View view) {
        ProfileEventLogger.logProfileInfoClick("followers");
    }
}
