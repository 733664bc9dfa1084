package com.bytedance.pumbaa.hybrid.governance.api;

import X.JsInjectionGovModel;

/**
 * Governance service for JS injection, configured from GovConfig.jsInjectionConfig.
 */
public interface IHybridJsInjectionGovService extends IHybridGovService<JsInjectionGovModel> {
}
