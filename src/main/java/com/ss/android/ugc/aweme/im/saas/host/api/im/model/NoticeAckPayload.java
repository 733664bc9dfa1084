/*
 * Acknowledgement payload that Gson maps from three JSON keys: the activity status switch, the
 * group recommendation show info and the user recommendation report ack. The no-arg constructor
 * passes nulls, so any key missing from the JSON leaves its field null.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NoticeAckPayload implements Serializable {
    @SerializedName("activity_status_switch")
    public final Integer activityStatusSwitch;
    @SerializedName("group_rec_show_info")
    public final GroupRecShowInfo groupRecShowInfo;
    @SerializedName("group_user_recommendation_report_ack")
    public final GroupUserRecommendationAck userRecommendationAck;

    public NoticeAckPayload() {
        this(null, null, null);
    }

    /**
     * Parameter order differs from field order, with the ack first.
     */
    public NoticeAckPayload(GroupUserRecommendationAck userRecommendationAck, Integer activityStatusSwitch, GroupRecShowInfo groupRecShowInfo) {
        this.userRecommendationAck = userRecommendationAck;
        this.activityStatusSwitch = activityStatusSwitch;
        this.groupRecShowInfo = groupRecShowInfo;
    }
}
