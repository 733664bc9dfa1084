package com.ss.android.ugc.aweme.model;

import app.layout.JsonFieldName;
import shared.VoucherUseStatusCompanion;

/**
 * Wire codes run from 0 to 2, and code 0 means no voucher was applied.
 */
public enum VoucherUseStatus {
    @JsonFieldName("0")
    NO_VOUCHER_USED,
    @JsonFieldName("1")
    VOUCHER_UNAVAILABLE,
    @JsonFieldName("2")
    VOUCHER_SUCCESS;


    public static final VoucherUseStatusCompanion Companion = new VoucherUseStatusCompanion();
}
