/*
 * Singleton that looks up the domain service on every call and answers false when no service is
 * registered.
 */
package X;

import com.bytedance.pumbaa.hybrid.domain.IHybridDomainService;

/**
 * Asks the hybrid domain service whether a URL is one of the app's own (internal) pages.
 */
public final class HybridUrlChecker {
    private static final HybridUrlChecker INSTANCE = new HybridUrlChecker();

    public static HybridUrlChecker getInstance() {
        return INSTANCE;
    }

    public boolean isInternal(String url) {
        IHybridDomainService domains = ServiceRegistry.getService(IHybridDomainService.class, false);
        // With no service, every URL counts as not internal, so the default leans toward treating
        // URLs as external.
        return domains != null && domains.isInternalUrl(url);
    }
}
