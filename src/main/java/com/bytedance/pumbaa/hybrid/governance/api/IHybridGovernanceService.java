/*
 * Entry point that routes governance events and distributes a combined GovConfig to the area
 * services.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.GovConfig;
import X.GovEvent;

import org.json.JSONException;

public interface IHybridGovernanceService {
    void dispatch(GovEvent event);
    void applyConfig(GovConfig config) throws JSONException;
}
