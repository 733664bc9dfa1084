/*
 * Governance service for the JSB area, configured with a JsbGovConfig slice.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.JsbGovConfig;

public interface IHybridJsbGovService extends IHybridGovService<JsbGovConfig> {
}
