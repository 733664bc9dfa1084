/*
 * Groups host callbacks: page lifecycle hooks from onCreateView through onStop, a logout hook, the
 * privacy settings accessor, and createStore and createSettings for the objects the IM side runs
 * with.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im;

import app.layout.ImSettings;
import app.layout.ImStore;

import kotlin.Pair;

/**
 * What the IM side asks of its host app (IMHostService answers): region, server clock, page
 * lifecycle, privacy settings, the store and settings it runs with, and error codes.
 */
public interface IMHostApi {
    boolean isActivityStatusGuideRegion();

    int getServerClock();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onCreateView();

    void onLogout();

    /**
     * Returns the object through which the IM side reads and updates the activity status.
     */
    IIMPrivacySettings getPrivacySettings();

    ImStore createStore();

    ImSettings createSettings();

    /**
     * (code, message) of an error the IM side got from the host's API layer; null for other throwables.
     */
    Pair<Integer, String> toErrorPair(Throwable throwable);
}
