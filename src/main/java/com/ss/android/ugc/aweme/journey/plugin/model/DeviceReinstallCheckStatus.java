package com.ss.android.ugc.aweme.journey.plugin.model;

import app.CompanionObject;
import app.layout.JsonFieldName;

public enum DeviceReinstallCheckStatus {

    /**
     * The JSON names are the codes as strings, so they must change together with the code values.
     */
    @JsonFieldName("0")
    Unknown(0),

    @JsonFieldName("1")
    IsReinstall(1),

    @JsonFieldName("2")
    NotReinstall(2);

    public final int code;

    DeviceReinstallCheckStatus(int code) {
        this.code = code;
    }

    public static final CompanionObject Companion = new CompanionObject();
}
