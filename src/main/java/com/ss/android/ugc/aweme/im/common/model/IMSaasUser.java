/*
 * A contact backed by public fields. The BaseContact getters read avatar and nickName directly,
 * and setNickName writes the very field that getDisplayName returns.
 */
package com.ss.android.ugc.aweme.im.common.model;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

/**
 * A user as the IM SaaS side knows it: uid, name, avatar and the follow status towards the current user.
 */
public class IMSaasUser extends BaseContact {
    public String uid;
    public String secUid;
    public String nickName;
    public UrlModel avatar;
    /**
     * An int code that getFollowStatus returns as it is.
     */
    public int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }

    @Override
    public UrlModel getDisplayAvatar() {
        return avatar;
    }

    /**
     * Reads the same field as getNickName, so a rename through setNickName also changes the
     * displayed name.
     */
    @Override
    public String getDisplayName() {
        return nickName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
