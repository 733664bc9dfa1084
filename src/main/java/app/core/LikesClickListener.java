/*
 * Shared stateless listener that logs a likes tap on profile info.
 */
package app.core;

import android.view.View;

public final class LikesClickListener implements View.OnClickListener {
    public static final LikesClickListener INSTANCE = new LikesClickListener();

    @Override
    public final void onClick(View view) {
        ProfileEventLogger.logProfileInfoClick("likes");
    }
}
