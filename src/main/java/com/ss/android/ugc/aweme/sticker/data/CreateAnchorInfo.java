/*
 * Makes the class Parcelable while putting nothing in the parcel: writeToParcel writes no bytes,
 * and the creator ignores the parcel and always returns a new instance.
 */
package com.ss.android.ugc.aweme.sticker.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An anchor a prop creates on the record page (CreativeInfo.createAnchorInfo, paired with its
 * PropItemModel in RecordViewModel.anchorProps). No file of the commit reads or sets a field of it,
 * so it carries none; it is parcelled as itself.
 */
public class CreateAnchorInfo implements Parcelable, Serializable {
    public static final Parcelable.Creator<CreateAnchorInfo> CREATOR = new Parcelable.Creator<CreateAnchorInfo>() {
        @Override
        public CreateAnchorInfo createFromParcel(Parcel in) {
            return new CreateAnchorInfo();
        }

        @Override
        public CreateAnchorInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new CreateAnchorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Reports no file descriptors among the contents, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
