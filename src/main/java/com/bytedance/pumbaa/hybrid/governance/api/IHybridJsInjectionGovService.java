/*
 * Governance service for the JS injection area, configured with a JsInjectionGovConfig.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.JsInjectionGovConfig;

public interface IHybridJsInjectionGovService extends IHybridGovService<JsInjectionGovConfig> {
}
