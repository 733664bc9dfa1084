package com.bytedance.pumbaa.hybrid.governance.api;

import X.CspGovConfig;

/**
 * Looked up in ServiceRegistry; it has no default getInstance fallback.
 */
public interface IHybridCspGovService extends IHybridGovService<CspGovConfig> {
}
