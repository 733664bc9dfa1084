/*
 * States of a voucher, from unknown to expired; Gson reads them from the strings "0" to "4".
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;

public enum VoucherStatus {

    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    UNCLAIMED,
    @SerializedName("2")
    CLAIMED,
    @SerializedName("3")
    USED,
    @SerializedName("4")
    EXPIRED,

}
