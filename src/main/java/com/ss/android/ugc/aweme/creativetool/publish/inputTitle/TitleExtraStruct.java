/*
 * Immutable record of one tagged span in a title, holding its range, kind codes and the ids or
 * names it refers to. Gson fills it through the SerializedName keys. It also travels between
 * Android components as a Parcel, so the write order in writeToParcel must stay identical to the
 * read order in the Parcel constructor.
 */
package com.ss.android.ugc.aweme.creativetool.publish.inputTitle;

import com.google.gson.annotations.SerializedName;
import app.layout.TitleExtraStructCompanion;
import app.layout.TitleExtraStructCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class TitleExtraStruct implements Parcelable, Serializable {
    /**
     * Android finds this field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<TitleExtraStruct> CREATOR = new TitleExtraStructCreator();
    public static final TitleExtraStructCompanion Companion = new TitleExtraStructCompanion();
    @SerializedName("start")
    public final int start;
    @SerializedName("end")
    public final int end;
    @SerializedName("type")
    public final int type;
    @SerializedName("sub_type")
    public final int subType;
    @SerializedName("isStarAtlasTag")
    public final boolean isStarAtlasTag;
    @SerializedName("user_id")
    public final String userId;
    @SerializedName("hashtag_id")
    public final String hashTagId;
    @SerializedName("at_user_type")
    public final String atUserType;
    @SerializedName("hashtag_name")
    public final String hashTagName;
    @SerializedName("isDuet")
    public final boolean isDuet;
    @SerializedName("aweme_id")
    public final String awemeId;
    @SerializedName("sec_uid")
    public final String mSecUid;
    @SerializedName("cid")
    public final String cid;

    public TitleExtraStruct(boolean isStarAtlasTag, int start, int end, String userId, String hashTagId, int type, boolean isDuet, String atUserType,
                            String hashTagName, String awemeId, int subType, String mSecUid, String cid) {
        this.isStarAtlasTag = isStarAtlasTag;
        this.start = start;
        this.end = end;
        this.userId = userId;
        this.hashTagId = hashTagId;
        this.type = type;
        this.isDuet = isDuet;
        this.atUserType = atUserType;
        this.hashTagName = hashTagName;
        this.awemeId = awemeId;
        this.subType = subType;
        this.mSecUid = mSecUid;
        this.cid = cid;
    }

    /**
     * Builds an all-default instance: zero range, type and subType 0, both flags false and every
     * string null, so isInvalidType returns false for it.
     */
    public TitleExtraStruct() {
        this(false, 0, 0, null, null, 0, false, null, null, null, 0, null, null);
    }

    /**
     * Copies every field except the range and leaves the receiver unchanged; for example, a tag at
     * 3..8 passed through withRange(10, 15) keeps its ids and kind and now covers 10..15.
     */
    public final TitleExtraStruct withRange(int start, int end) {
        return new TitleExtraStruct(isStarAtlasTag, start, end, userId, hashTagId, type, isDuet,
                atUserType, hashTagName, awemeId, subType, mSecUid, cid);
    }

    /**
     * Only a type of -1 counts as invalid; the default constructor's 0 does not.
     */
    public final boolean isInvalidType() {
        return type == -1;
    }

    public final boolean isSubTypeTwo() {
        return subType == 2;
    }

    public final boolean isSubTypeThree() {
        return subType == 3;
    }

    /**
     * Java evaluates arguments left to right, so the reads consume the Parcel in the constructor's
     * parameter order: flag byte, start, end, userId, hashTagId, type, duet byte, atUserType,
     * hashTagName, awemeId, subType, secUid, cid. Any change here must be mirrored in
     * writeToParcel.
     */
    public TitleExtraStruct(Parcel parcel) {
        this(parcel.readByte() != 0, parcel.readInt(), parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readByte() != 0, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each boolean is written as a single byte, 1 or 0, which the Parcel constructor turns
        // back into a boolean with != 0.
        parcel.writeByte(isStarAtlasTag ? (byte) 1 : (byte) 0);
        parcel.writeInt(start);
        parcel.writeInt(end);
        parcel.writeString(userId);
        parcel.writeString(hashTagId);
        parcel.writeInt(type);
        parcel.writeByte(isDuet ? (byte) 1 : (byte) 0);
        parcel.writeString(atUserType);
        parcel.writeString(hashTagName);
        parcel.writeString(awemeId);
        parcel.writeInt(subType);
        parcel.writeString(mSecUid);
        parcel.writeString(cid);
    }
}
