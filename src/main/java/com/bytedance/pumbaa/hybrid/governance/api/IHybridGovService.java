/*
 * Common contract for a governance area: its type for routing, event handling, and configuration
 * with T.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.GovType;
import X.GovEvent;

import org.json.JSONException;

public interface IHybridGovService<T> {
    GovType getGovType();
    void dispatch(GovEvent event);
    void applyConfig(T config) throws JSONException;
}
