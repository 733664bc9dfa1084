/*
 * Describes one video effect applied from startTime to endTime, with its index, key and speed;
 * Gson serializes it and it passes through a Parcel. equals, hashCode and toString all go through
 * getFieldValues, so the five fields are compared as one ordered tuple.
 */
package com.ss.android.ugc.aweme.creativetool.effects;

import X.ArrayUtils;
import X.EffectsItemCreator;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EffectsItem implements Parcelable {
    public static final Creator<EffectsItem> CREATOR = new EffectsItemCreator();
    @SerializedName(alternate = "L", value = "index")
    public int index;
    @SerializedName("effects_key")
    public String key;
    @SerializedName("effects_start_time")
    public int startTime;
    @SerializedName("effects_end_time")
    public int endTime;
    /**
     * When reading, Gson accepts any of the alternate names, but it always writes "speed".
     */
    @SerializedName(alternate = {"LCC","LIILL","LIIJJILLDILLLLLILLLLLLLLLLLLLLL"}, value = "speed")
    public float speed;

    public EffectsItem(int index, String key, int startTime, int endTime, float speed) {
        this.index = index;
        this.key = key;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
    }

    // Copies the fields whose bits are set in mask; the others get empty values.
    public static EffectsItem copyWith(EffectsItem effectsItem, int index, int mask) {
        // The index argument is used only when bit 1 is clear. Example: mask 3 keeps the source
        // index and key, sets both times to zero and sets speed to 0.0, not the 0.5 of the
        // no-argument constructor.
        if ((mask & 1) != 0) {
            index = effectsItem.index;
        }
        String key = (mask & 2) != 0 ? effectsItem.key : null;
        int startTime = (mask & 4) != 0 ? effectsItem.startTime : 0;
        int endTime = (mask & 8) != 0 ? effectsItem.endTime : 0;
        float speed = (mask & 16) != 0 ? effectsItem.speed : 0.0f;
        return new EffectsItem(index, key, startTime, endTime, speed);
    }

    /**
     * The order is index, key, start, end, speed, matching the constructor and writeToParcel. The
     * array is passed straight to Objects.hash as its varargs.
     */
    public final Object[] getFieldValues() {
        return new Object[]{Integer.valueOf(this.index), this.key, Integer.valueOf(this.startTime), Integer.valueOf(this.endTime), Float.valueOf(this.speed)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectsItem)) {
            return false;
        }
        return ArrayUtils.contentEquals(((EffectsItem) obj).getFieldValues(), getFieldValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFieldValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("EffectsItem:%s,%s,%s,%s,%s", getFieldValues());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This field order must match what EffectsItemCreator reads back.
        parcel.writeInt(this.index);
        parcel.writeString(this.key);
        parcel.writeInt(this.startTime);
        parcel.writeInt(this.endTime);
        parcel.writeFloat(this.speed);
    }

    public EffectsItem() {
        // Defaults: index 0, an empty key, a zero-length range at 0, and speed 0.5.
        this(0, "", 0, 0, 0.5f);
    }
}
