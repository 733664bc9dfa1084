/*
 * Carries the blocked_user_id list as Long ids. The no-arg constructor leaves it null, so a
 * payload without that key yields a null list rather than an empty one.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class GroupUserRecommendationAck implements Serializable {
    @SerializedName("blocked_user_id")
    public final List<Long> userIdList;

    public GroupUserRecommendationAck() {
        this(null);
    }

    public GroupUserRecommendationAck(List<Long> userIdList) {
        this.userIdList = userIdList;
    }
}
