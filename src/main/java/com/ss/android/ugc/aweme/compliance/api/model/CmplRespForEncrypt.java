/*
 * Adds the cmpl_enc string to the inherited status fields. If the reply lacks cmpl_enc, Gson
 * leaves it null.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * Reply to setting the compliance settings: the encrypted settings string the app keeps and sends.
 */
public final class CmplRespForEncrypt extends BaseResponse {
    @SerializedName("cmpl_enc")
    public String cmplEnc;
}
