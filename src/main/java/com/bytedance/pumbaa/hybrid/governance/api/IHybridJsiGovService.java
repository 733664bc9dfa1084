/*
 * Governance service for the JSI area, configured with a JsiGovConfig slice.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.JsiGovConfig;

public interface IHybridJsiGovService extends IHybridGovService<JsiGovConfig> {
}
