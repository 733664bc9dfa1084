/*
 * Holds one user's profile as read from JSON by Gson, which fills each annotated field from the
 * key named in its @SerializedName. Fields without an annotation are matched by their own Java
 * names. Most members are public fields with plain getters and setters. A few methods combine
 * several fields into a yes/no answer: isLive, isSecret, isAccuratePrivateAccount and canMention.
 * equals and hashCode use only a fixed subset of identity and follow fields, and clone gives a
 * shallow copy.
 */
package com.ss.android.ugc.aweme.minilite.profile.model;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means that Java serialization of an instance also writes the
 * referenced UrlModel objects and lists. Serialization fails with NotSerializableException if any
 * non-null one of them cannot be serialized.
 */
public class User implements Serializable, Cloneable {

    /**
     * Object.clone copies every field value, so the copy shares the same UrlModel and List objects
     * with the original. Mutating an avatar or list through either instance is seen by both;
     * replacing a field on one is not.
     */
    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * May be null after parsing when the key is absent. getUid hides this by returning an empty
     * string, but direct field reads, equals and hashCode see the raw null.
     */
    @SerializedName("uid")
    public String uid;
    @SerializedName("short_id")
    public String shortId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("signature")
    public String signature;
    @SerializedName("avatar_larger")
    public UrlModel avatarLarger;
    @SerializedName("avatar_thumb")
    public UrlModel avatarThumb;
    @SerializedName("avatar_medium")
    public UrlModel avatarMedium;
    /**
     * Read by canMention when mentionStatus is 3, and part of both equals and hashCode.
     */
    @SerializedName("follower_status")
    public int followerStatus;
    /**
     * Read by canMention when mentionStatus is 4, and part of both equals and hashCode.
     */
    @SerializedName("follow_status")
    public int followStatus;
    @SerializedName("is_phone_binded")
    public boolean isPhoneBinded;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("unique_id_modify_time")
    public long uniqueIdModifyTime;
    @SerializedName("user_period")
    public int userPeriod;
    @SerializedName("comment_setting")
    public int commentSetting;
    @SerializedName("download_setting")
    public int downloadSetting;
    /**
     * Combined with secret in isAccuratePrivateAccount, so either flag alone is enough to report
     * the account as private there.
     */
    @SerializedName("is_private_account")
    public boolean isPrivateAccount;
    /**
     * Only the exact value 1 counts in isSecret and isAccuratePrivateAccount; 0, 2 or negative
     * values all read as not secret.
     */
    @SerializedName("secret")
    public int secret; //1:私密
    @SerializedName("account_region")
    public String accountRegion;
    @SerializedName("age_gate_action")
    public int ageGateAction;
    @SerializedName("age_gate_post_action")
    public int ageGatePostAction;
    @SerializedName("age_gate_time")
    public int ageGateTime;
    @SerializedName("account_type")
    public int accountType;
    @SerializedName("commerce_user_level")
    public int commerceUserLevel;
    @SerializedName("verification_type")
    public int verificationType;

    /**
     * isLive treats any non-zero value as live, including negative ids; only exactly 0 means not
     * live.
     */
    @SerializedName("room_id")
    public long roomId;

    @SerializedName("enterprise_verify_reason")
    public String enterpriseVerifyReason;

    @SerializedName("sec_uid")
    public String secUid;

    /**
     * The JSON key "rid" fills this field, so searching for the field name will not find the key
     * in payloads.
     */
    @SerializedName("rid")
    public String requestId;

    @SerializedName("screen_name")
    public String screenName;

    @SerializedName("friend_count")
    public int friendCount;
    /**
     * Interpreted only by canMention, which recognises the values 1, 3 and 4 and returns false for
     * all others.
     */
    @SerializedName("mention_status")
    public int mentionStatus;
    @SerializedName("total_favorited")
    public long totalFavorited; //获赞数
    @SerializedName("is_ad_fake")
    public boolean isAdFake;  //是否是广告虚拟号

    @SerializedName("history_max_follower_count")
    public int historyMaxFollowerCount;

    @SerializedName("recommend_reason")
    public String recommendReason;

    @SerializedName("room_data")
    public String roomData;

    @SerializedName("custom_verify")
    public String customVerify;

    public String avatarUrl;

    //记录at类型
    public int mAtType;

    @SerializedName("show_favorite_list")
    public boolean showFavoriteList;

    @SerializedName("nickname_modify_time")
    public long nicknameModifyTime;

    @SerializedName("follower_count")
    public int followerCount;
    @SerializedName("new_follower_count")
    public int newFollowerCount;
    @SerializedName("following_count")
    public int followingCount;

    @SerializedName("is_email_verified")
    public boolean isEmailVerified;

    /**
     * Has no annotation, so Gson maps it from the key "isKidsMode"; otherwise it stays false
     * unless setKidsMode is called.
     */
    public boolean isKidsMode;

    /**
     * Boxed Long so a missing key stays null rather than 0. getCreateTime turns null into 0, but
     * equals compares the boxed values. An instance with null and one with 0L therefore report the
     * same time yet are not equal.
     */
    @SerializedName("create_time")
    public Long createTime;

    @SerializedName("bio_url")
    public String bioUrl;

    @SerializedName("bio_secure_url")
    public String bioSecureUrl;

    @SerializedName("bio_email")
    public String bioEmail;

    @SerializedName("bio_phone")
    public String bioPhone;

    @SerializedName("bio_location")
    public String bioLocation;

    /**
     * Null when the key is absent. The getter returns this same list object, so a caller that
     * changes it changes this user too.
     */
    @SerializedName("can_message_follow_status_list")
    public List<Integer> canMessageFollowStatusList;

    @SerializedName("bind_phone")
    public String bindPhone;

    @SerializedName("remark_name")
    public String remarkName;

    @SerializedName("enabled_filter_all_comments")
    public boolean enabledFilterAllComments;

    @SerializedName("contact_name")
    public String contactName;

    @SerializedName("email")
    public String email;

    @SerializedName("is_block")
    public boolean isBlock;
    @SerializedName("is_blocked")
    public boolean isBlocked;
    /**
     * Like the other list field, it is stored and returned by reference and may be null.
     */
    @SerializedName("bold_fields")
    public List<String> boldFields;
    /**
     * Because User has a default constructor, Gson runs this initialiser first and only overwrites
     * the value when "user_mode" is present. So -1 marks a payload that had no mode.
     */
    @SerializedName("user_mode")
    public int userMode = -1;

    @SerializedName("is_acquaintance")
    public boolean isAcquaintance;

    @SerializedName("register_time")
    public long registerTime;
    /**
     * Filled from "profile_tab_type", not "tab_type".
     */
    @SerializedName("profile_tab_type")
    public int tabType;

    /**
     * Filled from "user_canceled". Only a getter is provided, so after parsing the value can
     * change only through direct field writes.
     */
    @SerializedName("user_canceled")
    public boolean cancelled;

    @SerializedName("language")
    public String language;

    @SerializedName("user_inactive")
    public boolean inactive;

    @SerializedName("accept_private_policy")
    public boolean acceptPrivatePolicy;

    @SerializedName("notify_minor_private_policy")
    public boolean notifyMinorPrivatePolicy;

    @SerializedName("hide_shoot_button")
    public boolean hideShootButton;

    /**
     * 获取用户账号类型
     */
    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getCommerceUserLevel() {
        return commerceUserLevel;
    }

    public void setCommerceUserLevel(int commerceUserLevel) {
        this.commerceUserLevel = commerceUserLevel;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * Returns true exactly when roomId differs from 0; no other field is consulted.
     */
    public boolean isLive() {
        if (this.roomId != 0) return true;
        return false;
    }


    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(int verificationType) {
        this.verificationType = verificationType;
    }

    public int getUserMode() {
        return userMode;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;

        User user = (User) o;

        // The primitive follow fields are compared first, then each reference field with a
        // null-safe pattern: two nulls match, and null against non-null does not. Every field not
        // listed here is ignored, so two users differing only in, say, signature are equal.
        if (followStatus != user.followStatus) return false;
        if (followerStatus != user.followerStatus) return false;
        if (uid != null ? !uid.equals(user.uid) : user.uid != null)
            return false;
        if (shortId != null ? !shortId.equals(user.shortId) : user.shortId != null)
            return false;
        if (nickname != null ? !nickname.equals(user.nickname) : user.nickname != null)
            return false;
        if (avatarLarger != null ? !avatarLarger.equals(user.avatarLarger) : user.avatarLarger != null)
            return false;
        if (avatarThumb != null ? !avatarThumb.equals(user.avatarThumb) : user.avatarThumb != null)
            return false;
        if (avatarMedium != null ? !avatarMedium.equals(user.avatarMedium) : user.avatarMedium != null)
            return false;
        if (uniqueId != null ? !uniqueId.equals(user.uniqueId) : user.uniqueId != null)
            return false;
        if (createTime != null ? !createTime.equals(user.createTime) : user.createTime != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Worked case: all references null, followStatus 1, followerStatus 0. The result stays 0
        // through the avatars, becomes 1 after followStatus and 31 after followerStatus. It is
        // then 961 after uniqueId and 29791 after createTime.
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (shortId != null ? shortId.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (avatarLarger != null ? avatarLarger.hashCode() : 0);
        result = 31 * result + (avatarThumb != null ? avatarThumb.hashCode() : 0);
        result = 31 * result + (avatarMedium != null ? avatarMedium.hashCode() : 0);
        result = 31 * result + followStatus;
        result = 31 * result + followerStatus;
        result = 31 * result + (uniqueId != null ? uniqueId.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        return result;
    }


    public String getUid() {
        // Converts a null uid to an empty string, so callers can call String methods without a
        // null check. They cannot tell a missing uid from an empty one this way.
        if (uid == null) {
            return "";
        }
        return uid;
    }

    public boolean isBlock() {
        return isBlock;
    }

    //设置是否被拉黑
    public void isBlocked(boolean blocked) {
        // Despite its name, this overload writes isBlocked, while setBlock writes the separate
        // isBlock field. Calling the wrong one changes the other flag.
        isBlocked = blocked;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public UrlModel getAvatarLarger() {
        return avatarLarger;
    }

    public void setAvatarLarger(UrlModel avatarLarger) {
        this.avatarLarger = avatarLarger;
    }

    public UrlModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(UrlModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public UrlModel getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(UrlModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public int getFollowerStatus() {
        return followerStatus;
    }

    public void setFollowerStatus(int followerStatus) {
        this.followerStatus = followerStatus;
    }

    public boolean isPhoneBinded() {
        return isPhoneBinded;
    }

    public void setPhoneBinded(boolean phoneBinded) {
        isPhoneBinded = phoneBinded;
    }

    public int getDownloadSetting() {
        return downloadSetting;
    }

    public void setDownloadSetting(int downloadSetting) {
        this.downloadSetting = downloadSetting;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getUniqueIdModifyTime() {
        return uniqueIdModifyTime;
    }

    public void setUniqueIdModifyTime(long uniqueIdModifyTime) {
        this.uniqueIdModifyTime = uniqueIdModifyTime;
    }

    public int getAgeGateAction() {
        return ageGateAction;
    }

    public void setAgeGateAction(int ageGateAction) {
        this.ageGateAction = ageGateAction;
    }

    public int getAgeGatePostAction() {
        return ageGatePostAction;
    }

    public void setAgeGatePostAction(int ageGatePostAction) {
        this.ageGatePostAction = ageGatePostAction;
    }

    public int getAgeGateTime() {
        return ageGateTime;
    }

    public void setAgeGateTime(int ageGateTime) {
        this.ageGateTime = ageGateTime;
    }

    public String getAccountRegion() {
        return accountRegion;
    }

    public void setAccountRegion(String accountRegion) {
        this.accountRegion = accountRegion;
    }

    public void setEnterpriseVerifyReason(String enterpriseVerifyReason) {
        this.enterpriseVerifyReason = enterpriseVerifyReason;
    }

    public String getEnterpriseVerifyReason() {
        return enterpriseVerifyReason;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public boolean isSecret() {
        // Checks only the secret field, while isAccuratePrivateAccount also honours
        // isPrivateAccount. For example, with isPrivateAccount true and secret 0, this returns
        // false but the other returns true.
        return secret == 1;
    }

    public boolean isAccuratePrivateAccount() {
        // True if either source reports privacy; both must be off for a public result.
        return isPrivateAccount || secret == 1;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getCommentSetting() {
        return commentSetting;
    }

    public void setCommentSetting(int commentSetting) {
        this.commentSetting = commentSetting;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getAtType() {
        return mAtType;
    }

    public void setAtType(int atType) {
        mAtType = atType;
    }

    public boolean isEnabledFilterAllComments() {
        return enabledFilterAllComments;
    }

    public void setEnabledFilterAllComments(boolean enabledFilterAllComments) {
        this.enabledFilterAllComments = enabledFilterAllComments;
    }

    public int getUserPeriod() {
        return userPeriod;
    }

    public void setUserPeriod(int userPeriod) {
        this.userPeriod = userPeriod;
    }

    public long getTotalFavorited() {
        return totalFavorited;
    }

    public int getHistoryMaxFollowerCount() {
        return historyMaxFollowerCount;
    }

    public void setHistoryMaxFollowerCount(int historyMaxFollowerCount) {
        this.historyMaxFollowerCount = historyMaxFollowerCount;
    }

    public boolean isAdFake() {
        return isAdFake;
    }

    public void setAdFake(boolean adFake) {
        isAdFake = adFake;
    }

    public boolean isShowFavoriteList() {
        return showFavoriteList;
    }

    public void setShowFavoriteList(boolean showFavoriteList) {
        this.showFavoriteList = showFavoriteList;
    }

    public void setTotalFavorited(long totalFavorited) {
        this.totalFavorited = totalFavorited;
    }

    public long getNicknameModifyTime() {
        return nicknameModifyTime;
    }

    public void setNicknameModifyTime(long nicknameModifyTime) {
        this.nicknameModifyTime = nicknameModifyTime;
    }

    public int getMentionStatus() {
        return mentionStatus;
    }

    public void setMentionStatus(int mentionStatus) {
        this.mentionStatus = mentionStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean canMention() {
        // Each recognised mentionStatus picks one rule. A status of 1 always allows mentioning. A
        // status of 4 allows it only when followStatus is 2, and a status of 3 only when
        // followerStatus is 1. Any other status, including 0 and 2, denies it. Example:
        // mentionStatus 4 with followStatus 1 gives false.
        if (mentionStatus == 1) {
            return true;
        } else if (mentionStatus == 4) {
            return followStatus == 2;
        } else if (mentionStatus == 3) {
            return followerStatus == 1;
        }
        return false;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getNewFollowerCount() {
        return newFollowerCount;
    }

    public void setNewFollowerCount(int newFollowerCount) {
        this.newFollowerCount = newFollowerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        isEmailVerified = emailVerified;
    }

    public boolean isKidsMode() {
        return isKidsMode;
    }

    public void setKidsMode(boolean kidsMode) {
        isKidsMode = kidsMode;
    }

    public long getCreateTime() {
        // Unboxes safely: a null createTime yields 0 instead of throwing NullPointerException.
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getBioUrl() {
        return bioUrl;
    }

    public void setBioUrl(String bioUrl) {
        this.bioUrl = bioUrl;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getBioSecureUrl() {
        return bioSecureUrl;
    }

    public void setBioSecureUrl(String bioSecureUrl) {
        this.bioSecureUrl = bioSecureUrl;
    }

    public String getBioEmail() {
        return bioEmail;
    }

    public void setBioEmail(String bioEmail) {
        this.bioEmail = bioEmail;
    }

    public String getBioPhone() {
        return bioPhone;
    }

    public void setBioPhone(String bioPhone) {
        this.bioPhone = bioPhone;
    }

    public String getBioLocation() {
        return bioLocation;
    }

    public void setBioLocation(String bioLocation) {
        this.bioLocation = bioLocation;
    }

    public List<Integer> getCanMessageFollowStatusList() {
        return canMessageFollowStatusList;
    }

    public void setCanMessageFollowStatusList(List<Integer> canMessageFollowStatusList) {
        this.canMessageFollowStatusList = canMessageFollowStatusList;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getBoldFields() {
        return boldFields;
    }

    public void setBoldFields(List<String> boldFields) {
        this.boldFields = boldFields;
    }

    public boolean isAcquaintance() {
        return isAcquaintance;
    }

    public void setAcquaintance(boolean acquaintance) {
        isAcquaintance = acquaintance;
    }

    public String getCustomVerify() {
        return customVerify;
    }

    public void setCustomVerify(String customVerify) {
        this.customVerify = customVerify;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    //time 为秒级时间戳
    private boolean checkExpire(long time) {
        // The millisecond clock is divided by 1000 so it is in the same unit as the seconds-based
        // argument. Integer division drops the fraction, so within one second the current value
        // does not change.
        long currentTime = System.currentTimeMillis() / 1000;
        // True only when time is strictly earlier than the current second. For example, time equal
        // to now minus 1 gives true, while time equal to now or later gives false.
        return (currentTime - time) > 0;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isInactive() {
        return inactive;
    }

    public boolean isAcceptPrivatePolicy() {
        return acceptPrivatePolicy;
    }

    public void setAcceptPrivatePolicy(boolean acceptPrivatePolicy) {
        this.acceptPrivatePolicy = acceptPrivatePolicy;
    }

    public boolean isHideShootButton() {
        return hideShootButton;
    }

    public void setHideShootButton(boolean hideShootButton) {
        this.hideShootButton = hideShootButton;
    }
}
