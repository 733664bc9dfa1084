package com.bytedance.pumbaa.hybrid.governance.api;

import X.JsiGovModel;

/**
 * Governance service for JSI, configured from GovConfig.jsiConfig during init.
 */
public interface IHybridJsiGovService extends IHybridGovService<JsiGovModel> {
}
