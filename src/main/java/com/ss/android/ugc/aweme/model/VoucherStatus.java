package com.ss.android.ugc.aweme.model;

import app.layout.JsonFieldName;

/**
 * Wire codes run from 0 to 4, and UNKNOWN takes code 0.
 */
public enum VoucherStatus {

    @JsonFieldName("0")
    UNKNOWN,
    @JsonFieldName("1")
    UNCLAIMED,
    @JsonFieldName("2")
    CLAIMED,
    @JsonFieldName("3")
    USED,
    @JsonFieldName("4")
    EXPIRED,

}
