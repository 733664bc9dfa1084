/*
 * Each invocation builds a new FeedCacheStore over the Application held in AppContextHolder; it
 * takes no arguments.
 */
package app.core;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedCacheProvider extends Lambda implements Function0 {
    public FeedCacheProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Application application = AppContextHolder.application;
        return new FeedCacheStore(application);
    }
}
