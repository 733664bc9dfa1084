/*
 * Reinstall check outcomes. Gson maps the JSON strings "0", "1" and "2" to the constants, and code
 * holds the same number as an int.
 */
package com.ss.android.ugc.aweme.journey.plugin.model;

import app.CompanionObject;
import com.google.gson.annotations.SerializedName;

public enum DeviceReinstallCheckStatus {

    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    IsReinstall(1),

    @SerializedName("2")
    NotReinstall(2);

    public final int code;

    DeviceReinstallCheckStatus(int code) {
        this.code = code;
    }

    public static final CompanionObject Companion = new CompanionObject();
}
