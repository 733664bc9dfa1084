package com.bytedance.pumbaa.hybrid.governance.api;

import X.NavigationGovModel;

/**
 * Governance service for navigation, configured from GovConfig.navigationConfig during init.
 */
public interface IHybridNavigationGovService extends IHybridGovService<NavigationGovModel> {
}
