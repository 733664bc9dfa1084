/*
 * Zero-argument supplier that opens and returns the Keva store named applog_cache_repo with mode 0
 * on every invocation.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppLogCacheRepo extends Lambda implements Function0 {
    public AppLogCacheRepo() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("applog_cache_repo", 0);
    }
}
