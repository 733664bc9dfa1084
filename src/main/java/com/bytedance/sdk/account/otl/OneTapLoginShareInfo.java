/*
 * Carries one account's shared one-tap login record: user id, id token and its id, device secret,
 * display name, avatar, a selected flag and a last-updated time, each mapped to a JSON key for
 * Gson. userId is fixed at construction, while the other seven fields can change through setters.
 * getObjects lists all eight fields in constructor order and is the single source for equals,
 * hashCode and toString, so two records are equal only when every field, the token and the secret
 * included, matches.
 */
package com.bytedance.sdk.account.otl;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class OneTapLoginShareInfo {
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("device_secret")
    public String deviceSecret;
    @SerializedName("id_token")
    public String idToken;
    @SerializedName("id_token_id")
    public String idTokenId;
    @SerializedName("is_selected")
    public boolean isSelected;
    @SerializedName("last_updated")
    public long lastUpdated;
    @SerializedName("user_id")
    public final String userId;
    @SerializedName("username")
    public String username;

    public OneTapLoginShareInfo(String userId, String idToken, String deviceSecret, String username, String avatarUrl, boolean isSelected, long lastUpdated, String idTokenId) {
        this.userId = userId;
        this.idToken = idToken;
        this.deviceSecret = deviceSecret;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.isSelected = isSelected;
        this.lastUpdated = lastUpdated;
        this.idTokenId = idTokenId;
    }

    /**
     * Boxes isSelected into a Boolean and lastUpdated into a Long so the primitives compare and
     * hash as objects alongside the strings; the order must match the eight %s slots in toString.
     */
    private Object[] getObjects() {
        return new Object[] {this.userId, this.idToken, this.deviceSecret, this.username, this.avatarUrl, this.isSelected, this.lastUpdated, this.idTokenId};
    }

    /**
     * component1 through component8 return the fields in constructor order, so for example
     * component6 is isSelected and component7 is lastUpdated.
     */
    public final String component1() {
        return this.userId;
    }

    public final String component2() {
        return this.idToken;
    }

    public final String component3() {
        return this.deviceSecret;
    }

    public final String component4() {
        return this.username;
    }

    public final String component5() {
        return this.avatarUrl;
    }

    public final boolean component6() {
        return this.isSelected;
    }

    public final long component7() {
        return this.lastUpdated;
    }

    public final String component8() {
        return this.idTokenId;
    }

    /**
     * Builds a new instance from the eight arguments alone and takes nothing from this one, so
     * callers must pass every current value they want to keep.
     */
    public final OneTapLoginShareInfo copy(String userId, String idToken, String deviceSecret, String username, String avatarUrl, boolean isSelected, long lastUpdated, String idTokenId) {
        return new OneTapLoginShareInfo(userId, idToken, deviceSecret, username, avatarUrl, isSelected, lastUpdated, idTokenId);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OneTapLoginShareInfo)) {
            return false;
        }
        OneTapLoginShareInfo other = (OneTapLoginShareInfo)object;
        return ArrayUtils.arraysEqual(other.getObjects(), this.getObjects());
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getDeviceSecret() {
        return this.deviceSecret;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final String getIdTokenId() {
        return this.idTokenId;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Every setter changes a field read by getObjects, so the hash changes after any setter call,
     * and an instance already stored in a hash-based collection stays filed under its old hash.
     */
    public int hashCode() {
        return Objects.hash(this.getObjects());
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public final void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public final void setIdTokenId(String idTokenId) {
        this.idTokenId = idTokenId;
    }

    public final void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public String toString() {
        return ArrayUtils.format("OneTapLoginShareInfo:%s,%s,%s,%s,%s,%s,%s,%s", this.getObjects());
    }
}
