/*
 * Gson fills the single int from register_age_gate_action; when the key is absent from the JSON,
 * it stays 0.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Age gate part of the compliance setting: what the gate does when a device registers.
 */
public class AgeGateInfo {
    @SerializedName("register_age_gate_action")
    public int registerAgeGateAction;
}
