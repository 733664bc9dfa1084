/*
 * Governance service for the navigation area, configured with a NavigationGovConfig.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.NavigationGovConfig;

public interface IHybridNavigationGovService extends IHybridGovService<NavigationGovConfig> {
}
