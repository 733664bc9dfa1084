/*
 * Groups extracted video frames by integer key under a directory path, as a map from each key to a
 * list of FrameItemInfo. Gson reads each field under its main name or any listed alternate. The
 * Parcel form holds the directory, the entry count, and then for each entry its key, its item
 * count and each item's own fields. putFrames stores a copy of the given list, and deepCopy builds
 * a new map with new lists and new FrameItemInfo objects.
 */
package com.ss.android.ugc.aweme.creativetool.common.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;
import X.ExtractFrameInfoCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ExtractFrameInfo implements Parcelable {
    public static final Parcelable.Creator<ExtractFrameInfo> CREATOR = new ExtractFrameInfoCreator();
    /**
     * Any of the three alternate names is accepted when reading, but Gson always writes the field
     * as "extractFramesDir".
     */
    @SerializedName(alternate = {"L", "LIILL", "LIIJJILLDILLLLLILLLLLLLLLLLLLLL"}, value = "extractFramesDir")
    public String extractFramesDir;
    @SerializedName(alternate = {"LB", "LIILLL", "LIIL"}, value = "frames")
    public final HashMap<Integer, List<FrameItemInfo>> frames;

    public ExtractFrameInfo() {
        // Starts with a fresh empty map, so putFrames works on a default instance.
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
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.extractFramesDir);
        HashMap<Integer, List<FrameItemInfo>> frames = this.frames;
        parcel.writeInt(frames.size());
        // Entries are written in HashMap iteration order, which is not defined, so a reader must
        // rebuild the map from the written keys rather than rely on their position.
        Iterator<Map.Entry<Integer, List<FrameItemInfo>>> it = frames.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<FrameItemInfo>> entry = it.next();
            parcel.writeInt(entry.getKey().intValue());
            List<FrameItemInfo> items = entry.getValue();
            parcel.writeInt(items.size());
            Iterator<FrameItemInfo> itemIterator = items.iterator();
            while (itemIterator.hasNext()) {
                // Each item writes its fields inline, with only the item count above to mark where
                // the list ends.
                itemIterator.next().writeToParcel(parcel, flags);
            }
        }
    }

    public ExtractFrameInfo(String extractFramesDir, HashMap<Integer, List<FrameItemInfo>> frames) {
        this.extractFramesDir = extractFramesDir;
        this.frames = frames;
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

    public final void putFrames(int key, List<FrameItemInfo> items) {
        // The list is copied, so later changes to the caller's list do not reach this map; an
        // entry already stored under the same key is replaced.
        ArrayList<FrameItemInfo> itemsCopy = new ArrayList<>();
        itemsCopy.addAll(items);
        this.frames.put(Integer.valueOf(key), itemsCopy);
    }

    public final ExtractFrameInfo deepCopy() {
        HashMap copiedFrames = new HashMap();
        for (Map.Entry<Integer, List<FrameItemInfo>> entry : this.frames.entrySet()) {
            Integer key = entry.getKey();
            List<FrameItemInfo> items = entry.getValue();
            Iterable<FrameItemInfo> iterable = items;
            // collectionSizeOrDefault returns the list's size, or 10 for an iterable that is not a
            // collection, and that value is used as the initial capacity.
            Collection<FrameItemInfo> copiedItems = new ArrayList<FrameItemInfo>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<FrameItemInfo> it = iterable.iterator();
            while (it.hasNext()) {
                FrameItemInfo item = it.next();
                copiedItems.add(FrameItemInfo.copy(item));
            }
            copiedFrames.put(key, new ArrayList(copiedItems));
        }
        // Only the frame map and its contents are new; the directory string reference is reused as
        // it is.
        return copyWithFrames(this, copiedFrames);
    }

    /**
     * The raw HashMap parameter means the key and list types are not checked at this call.
     */
    public static ExtractFrameInfo copyWithFrames(ExtractFrameInfo source, HashMap frames) {
        return new ExtractFrameInfo(source.extractFramesDir, frames);
    }
}
