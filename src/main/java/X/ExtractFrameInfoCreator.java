/*
 * Rebuilds an ExtractFrameInfo from a Parcel as a directory string plus a HashMap from int key to
 * a FrameItemInfo list, read by nested loops whose counts come from the parcel itself.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.FrameItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parcelable creator of ExtractFrameInfo: the directory, the map size, then for each entry its key,
 * list size and FrameItemInfo items.
 */
public final class ExtractFrameInfoCreator implements Parcelable.Creator<ExtractFrameInfo> {
    @Override
    public final ExtractFrameInfo createFromParcel(Parcel in) {
        String dir = in.readString();
        int entries = in.readInt();
        // With 2 entries the layout is dir, 2, key, 3, three items, key, 0; a size of 0 gives an
        // empty list, not null, and the counts are only capacity hints.
        HashMap<Integer, List<FrameItemInfo>> frames = new HashMap<>(entries);
        for (int i = 0; i < entries; i++) {
            int key = in.readInt();
            int size = in.readInt();
            ArrayList<FrameItemInfo> items = new ArrayList<>(size);
            for (int j = 0; j < size; j++) {
                items.add(FrameItemInfo.CREATOR.createFromParcel(in));
            }
            frames.put(key, items);
        }
        return new ExtractFrameInfo(dir, frames);
    }

    @Override
    public final ExtractFrameInfo[] newArray(int size) {
        return new ExtractFrameInfo[size];
    }
}
