/*
 * Tells whether a voucher was applied; Gson decodes the strings "0" to "2", and a Companion
 * instance is exposed as a static field.
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;
import shared.VoucherUseStatusCompanion;

public enum VoucherUseStatus {
    @SerializedName("0")
    NO_VOUCHER_USED,
    @SerializedName("1")
    VOUCHER_UNAVAILABLE,
    @SerializedName("2")
    VOUCHER_SUCCESS;


    public static final VoucherUseStatusCompanion Companion = new VoucherUseStatusCompanion();
}
