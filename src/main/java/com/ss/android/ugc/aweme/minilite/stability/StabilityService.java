/*
 * Holds the Application passed to the first init call so that other code can read it later.
 */
package com.ss.android.ugc.aweme.minilite.stability;

import android.app.Application;

import com.ss.android.ugc.aweme.minilite.stability.api.IStabilityService;

public final class StabilityService implements IStabilityService {
    /**
     * Volatile, so a value set on one thread is visible to readers on other threads.
     */
    public volatile Application application;

    @Override
    public final void init(Application application) {
        // Only the first application is kept.
        if (this.application == null) {
            this.application = application;
        }
    }
}
