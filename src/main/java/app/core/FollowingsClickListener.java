/*
 * Shared stateless listener that logs a followings tap on the profile info.
 */
package app.core;

import android.view.View;

public final class FollowingsClickListener implements View.OnClickListener {
    public static final FollowingsClickListener INSTANCE = new FollowingsClickListener();

    @Override
    public final void onClick(View view) {
        ProfileEventLogger.logProfileInfoClick("followings");
    }
}
