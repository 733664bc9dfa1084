package com.bytedance.pumbaa.hybrid.governance.api;

import X.CspGovConfig;

/**
 * Looked up in ServiceRegistry2; it has no default getInstance fallback.
 */
public interface IHybridCspGovService extends IHybridGovService<CspGovConfig> {
}
