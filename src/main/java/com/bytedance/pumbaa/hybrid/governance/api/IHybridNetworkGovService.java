/*
 * Governance service for the network area, configured with a NetworkGovConfig.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.NetworkGovConfig;

public interface IHybridNetworkGovService extends IHybridGovService<NetworkGovConfig> {
}
