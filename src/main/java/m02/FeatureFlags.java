/*
 * Static holder for compliance services: the algorithm-refresh service is looked up in the service
 * registry on every call, while the why-this-post field is only stored here and never fetched by
 * this class.
 */
package m02;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService;
import com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService;

/**
 * Compliance feature lookups: the algorithm-refresh service, and the why-this-post service kept once found.
 */
public final class FeatureFlags {
    public static IWhyThisPostService whyThisPostService;

    private FeatureFlags() {
    }

    public static IAlgoRefreshService getAlgoRefreshService() {
        return ServiceRegistry.getService(IAlgoRefreshService.class, false);
    }
}
