package com.bytedance.pumbaa.hybrid.governance.api;

import X.RouterGovModel;

/**
 * Governance service for router, configured from GovConfig.routerConfig during init.
 */
public interface IHybridRouterGovService extends IHybridGovService<RouterGovModel> {
}
