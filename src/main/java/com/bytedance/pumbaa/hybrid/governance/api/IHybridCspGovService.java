package com.bytedance.pumbaa.hybrid.governance.api;

import X.CspGovModel;

/**
 * Looked up in ServiceRegistry2; it has no default getInstance fallback.
 */
public interface IHybridCspGovService extends IHybridGovService<CspGovModel> {
}
