/*
 * Governance service for the router area, configured with a RouterGovConfig.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.RouterGovConfig;

public interface IHybridRouterGovService extends IHybridGovService<RouterGovConfig> {
}
