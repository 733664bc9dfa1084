/*
 * Gson model of an IM user profile that also serves as a BaseContact, mapping snake_case JSON keys
 * onto its fields. The display name and nick name both come from the nick_name value. The display
 * avatar is the thumbnail of the avatars object.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.im.common.model.BaseContact;

public final class IMUserBaseInfo extends BaseContact {
    @SerializedName("user_id")
    public long userId;
    @SerializedName("nick_name")
    public String contactNickName;
    @SerializedName("avatars")
    public Avatars avatars;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("block_info")
    public BlockInfo blockInfo;
    @SerializedName("update_time")
    public long updateTime;

    /**
     * The boxed counters and statuses start at 0, so an absent key leaves 0 rather than null.
     */
    @SerializedName("follow_status")
    public Integer followStatus = 0;
    @SerializedName("follower_count")
    public Integer followerCount = 0;
    @SerializedName("following_count")
    public Integer followingCount = 0;
    @SerializedName("maf_status")
    public Integer mafStatus = 0;

    @SerializedName("extra")
    public String extra;
    @SerializedName("recommend_reason")
    public String recommendReason;

    @SerializedName("rec_type")
    public String recType;
    @SerializedName("follower_status")
    public int followerStatus;

    @SerializedName("enterprise_verify_reason")
    public String enterpriseVerifyReason;

    /**
     * If avatars is missing, an Avatars built from two nulls is stored on the instance before its
     * thumbnail is read, so the call never dereferences a null avatars field. Calling it once
     * therefore changes the object.
     */
    @Override
    public UrlModel getDisplayAvatar() {
        if (this.avatars == null) {
            this.avatars = new Avatars(null, null);
        }
        return this.avatars != null ? this.avatars.getAvatarThumb() : null;
    }

    @Override
    public String getDisplayName() {
        return contactNickName;
    }

    @Override
    public String getNickName() {
        return contactNickName;
    }

    /**
     * The argument is discarded, so getNickName and getDisplayName keep returning the deserialized
     * contactNickName.
     */
    @Override
    public void setNickName(String nickName) {
        // nothing to do
    }
}
