/*
 * A tap looks up AnalyticsSession through owner.feedController's host context and, when it exists,
 * starts an install tagged music_light with true.
 */
package app.core;

import android.view.View;

public final class MusicLightClickListener implements View.OnClickListener {

    public final LightHolder owner;

    public MusicLightClickListener(LightHolder cdHolder) {
        this.owner = cdHolder;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsSession analyticsSession =
            owner.feedController.host.context.getComponent(AnalyticsSession.class);
        if (analyticsSession != null) {
            analyticsSession.startInstall("music_light", true);
        }
    }
}
