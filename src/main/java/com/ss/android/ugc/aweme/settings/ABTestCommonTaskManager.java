/*
 * Records a uid and a stale flag that both refresh and a uid change set; nothing here clears the
 * flag.
 */
package com.ss.android.ugc.aweme.settings;

import com.ss.android.ugc.aweme.mini_settings.IABTestCommonTaskManager;

/**
 * Keeps the uid the AB test settings are requested for; refresh marks them stale for the next
 * settings request.
 */
public final class ABTestCommonTaskManager implements IABTestCommonTaskManager {
    public volatile String uid;
    public volatile boolean stale;

    @Override
    public final void refresh() {
        stale = true;
    }

    @Override
    public final void onUidChanged(String uid) {
        // Written before stale, so a thread that sees this call's volatile stale write also sees
        // this uid.
        this.uid = uid;
        stale = true;
    }
}
