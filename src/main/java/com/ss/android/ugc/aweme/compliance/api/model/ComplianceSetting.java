/*
 * Beside the inherited status fields, Gson maps three keys. A missing key leaves its field null,
 * so check preferenceSettings and ageGateInfo before reading them.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The compliance settings the server returns for this user and device.
 */
public class ComplianceSetting extends BaseResponse {
    @SerializedName("compliance_encrypt")
    public String complianceEncrypt;

    @SerializedName("preference_settings")
    public PreferenceSettings preferenceSettings;

    @SerializedName("age_gate_info")
    public AgeGateInfo ageGateInfo;
}
