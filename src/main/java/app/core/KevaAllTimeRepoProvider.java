/*
 * Opens the Keva repository named "applog_activity_all_time" through KevaImpl.getRepo, passing 0
 * as the second argument, and returns it.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KevaAllTimeRepoProvider extends Lambda implements Function0 {
    public KevaAllTimeRepoProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KevaImpl.getRepo("applog_activity_all_time", 0);
    }
}
