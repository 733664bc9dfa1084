package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model;

import app.layout.JsonFieldName;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.im.common.model.BaseContact;

public final class IMUserBaseInfo extends BaseContact {
    @JsonFieldName("user_id")
    public long userId;
    @JsonFieldName("nick_name")
    public String contactNickName;
    @JsonFieldName("avatars")
    public Avatars avatars;
    @JsonFieldName("unique_id")
    public String uniqueId;
    @JsonFieldName("block_info")
    public BlockInfo blockInfo;
    @JsonFieldName("update_time")
    public long updateTime;

    /**
     * These boxed fields start at 0, so they read 0 rather than null unless deserialization writes
     * null into them.
     */
    @JsonFieldName("follow_status")
    public Integer followStatus = 0;
    @JsonFieldName("follower_count")
    public Integer followerCount = 0;
    @JsonFieldName("following_count")
    public Integer followingCount = 0;
    @JsonFieldName("maf_status")
    public Integer mafStatus = 0;

    @JsonFieldName("extra")
    public String extra;
    @JsonFieldName("recommend_reason")
    public String recommendReason;

    @JsonFieldName("rec_type")
    public String recType;
    @JsonFieldName("follower_status")
    public int followerStatus;

    @JsonFieldName("enterprise_verify_reason")
    public String enterpriseVerifyReason;

    @Override
    public UrlModel getDisplayAvatar() {
        // A missing avatars object is filled with a fresh Avatars(null, null), so this getter
        // changes the instance.
        if (this.avatars == null) {
            this.avatars = new Avatars(null, null);
        }
        return this.avatars != null ? this.avatars.avatarThumb : null;
    }

    @Override
    public String getDisplayName() {
        // Display name and nick name both come from nick_name.
        return contactNickName;
    }

    @Override
    public String getNickName() {
        return contactNickName;
    }

    /**
     * The argument is ignored, so both name getters keep returning the deserialized nick_name.
     */
    @Override
    public void setNickName(String nickName) {
        // nothing to do
    }
}
