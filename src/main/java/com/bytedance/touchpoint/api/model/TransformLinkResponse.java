/*
 * Holds the final link returned by a link-transform call.
 */
package com.bytedance.touchpoint.api.model;

import com.google.gson.annotations.SerializedName;

public final class TransformLinkResponse {
    @SerializedName("final_link")
    public String finalLink;
}
