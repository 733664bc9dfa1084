package com.ss.android.ugc.aweme.creativetool.common.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;
import X._5iE;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Frame directory plus frame lists grouped by an integer key. The alternate names let Gson accept
 * several key spellings for each field.
 */
public final class ExtractFrameInfo implements Parcelable {
    public static final Parcelable.Creator<ExtractFrameInfo> CREATOR = new _5iE();
    @SerializedName(alternate = {"L", "LIILL", "LIIJJILLDILLLLLILLLLLLLLLLLLLLL"}, value = "extractFramesDir")
    public String extractFramesDir;
    @SerializedName(alternate = {"LB", "LIILLL", "LIIL"}, value = "frames")
    public final HashMap<Integer, List<FrameItemInfo>> frames;

    public ExtractFrameInfo() {
        this("", new HashMap());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("ExtractFrameInfo:%s,%s", getFields());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Parcel layout: directory, map size, then for each entry its key, list size and items.
        // HashMap order is unspecified, so entries must be rebuilt by key, not by position.
        parcel.writeString(this.extractFramesDir);
        HashMap<Integer, List<FrameItemInfo>> hashMap = this.frames;
        parcel.writeInt(hashMap.size());
        Iterator<Map.Entry<Integer, List<FrameItemInfo>>> it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<FrameItemInfo>> next = it.next();
            parcel.writeInt(next.getKey().intValue());
            List<FrameItemInfo> value = next.getValue();
            // A null list stored in the map throws here.
            parcel.writeInt(value.size());
            Iterator<FrameItemInfo> it2 = value.iterator();
            while (it2.hasNext()) {
                it2.next().writeToParcel(parcel, i);
            }
        }
    }

    public ExtractFrameInfo(String str, HashMap<Integer, List<FrameItemInfo>> hashMap) {
        this.extractFramesDir = str;
        this.frames = hashMap;
    }

    public final Object[] getFields() {
        return new Object[]{this.extractFramesDir, this.frames};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtractFrameInfo)) {
            return false;
        }
        return ArrayUtils.contentEquals(((ExtractFrameInfo) obj).getFields(), getFields());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFields());
    }

    /**
     * Stores a copy of the list, so later changes to the caller's list do not reach this map. The
     * items themselves are shared. An existing key is replaced.
     */
    public final void putFrames(int i, List<FrameItemInfo> list) {
        ArrayList<FrameItemInfo> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        this.frames.put(Integer.valueOf(i), arrayList);
    }

    /**
     * Copies every list and every FrameItemInfo, so the result shares no list or item with this
     * instance.
     */
    public final ExtractFrameInfo deepCopy() {
        HashMap hashMap = new HashMap();
        for (Map.Entry<Integer, List<FrameItemInfo>> entry : this.frames.entrySet()) {
            Integer key = entry.getKey();
            List<FrameItemInfo> value = entry.getValue();
            Iterable<FrameItemInfo> iterable = value;
            Collection<FrameItemInfo> arrayList = new ArrayList<FrameItemInfo>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<FrameItemInfo> it = iterable.iterator();
            while (it.hasNext()) {
                FrameItemInfo next = it.next();
                arrayList.add(FrameItemInfo.copy(next));
            }
            hashMap.put(key, new ArrayList(arrayList));
        }
        return copyWithFrames(this, hashMap);
    }

    /**
     * Keeps the directory but uses the given map as is, without copying it.
     */
    public static ExtractFrameInfo copyWithFrames(ExtractFrameInfo extractFrameInfo, HashMap hashMap) {
        String str = extractFrameInfo.extractFramesDir;
        return new ExtractFrameInfo(str, hashMap);
    }
}
