/*
 * Looks the benchmark service up in ServiceRegistry on every call and caches nothing. The class is
 * never instantiated.
 */
package X;

import com.ss.android.ugc.aweme.bytebench.IByteBenchService;

/**
 * The ByteBench (device benchmark) service, when the registry has one.
 */
public final class ByteBenchServiceProvider {
    private ByteBenchServiceProvider() {
    }

    public static IByteBenchService get() {
        return ServiceRegistry.getService(IByteBenchService.class, false);
    }
}
