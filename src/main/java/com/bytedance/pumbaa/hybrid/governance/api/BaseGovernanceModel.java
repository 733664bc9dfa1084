/*
 * Gson-mapped base for governance settings: an audit metadata map plus four switches for enabling,
 * blocking, reporting and hints. The no-arg constructor gives null audit metadata and all flags
 * false, which is what fields missing from the JSON keep.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BaseGovernanceModel {
    @SerializedName("__audit_meta__")
    public final Map<String, String> auditMeta;
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("block_enable")
    public boolean blockEnable;
    @SerializedName("report_enable")
    public boolean reportEnable;
    @SerializedName("hint_enable")
    public boolean hintEnable;

    public BaseGovernanceModel() {
        this(null, false, false, false, false);
    }

    public BaseGovernanceModel(Map<String, String> auditMeta, boolean enable, boolean blockEnable, boolean reportEnable, boolean hintEnable) {
        this.auditMeta = auditMeta;
        this.enable = enable;
        this.blockEnable = blockEnable;
        this.reportEnable = reportEnable;
        this.hintEnable = hintEnable;
    }
}
