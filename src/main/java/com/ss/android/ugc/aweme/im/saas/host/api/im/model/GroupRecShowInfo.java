/*
 * Gson-mapped holder for the recom_id value. The no-arg constructor defaults it to an empty
 * string, so Gson keeps "" when the key is absent.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GroupRecShowInfo implements Serializable {
    @SerializedName("recom_id")
    public final String recomId;

    public GroupRecShowInfo() {
        this("");
    }

    public GroupRecShowInfo(String recomId) {
        this.recomId = recomId;
    }
}
