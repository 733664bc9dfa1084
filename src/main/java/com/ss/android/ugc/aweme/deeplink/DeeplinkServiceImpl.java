/*
 * Implements IDeeplinkService around one volatile flag. initDeeplink sets it, isDeeplinkEnabled
 * reports it, and handleDeeplink acts only once it is set, opening the incoming uri with
 * ACTION_VIEW restricted to the app's own package.
 */
package com.ss.android.ugc.aweme.deeplink;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.aweme.IDeeplinkService;

public final class DeeplinkServiceImpl implements IDeeplinkService {
    /**
     * volatile, so a set on one thread is seen by handleDeeplink on another.
     */
    public volatile boolean enabled;

    @Override
    public final void handleDeeplink(Activity activity, Intent intent) {
        // Deeplinks are only followed after initDeeplink, and only those that carry a uri.
        if (!enabled || activity == null || intent == null || intent.getData() == null) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, intent.getData()).setPackage(activity.getPackageName()));
    }

    @Override
    public final void initDeeplink() {
        enabled = true;
    }

    @Override
    public final boolean isDeeplinkEnabled() {
        return enabled;
    }
}
