package com.bytedance.pumbaa.hybrid.governance.api;

import X.NetworkGovModel;

/**
 * Governance service for network, configured from GovConfig.networkConfig during init.
 */
public interface IHybridNetworkGovService extends IHybridGovService<NetworkGovModel> {
}
