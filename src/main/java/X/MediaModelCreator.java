/*
 * Rebuilds a MediaModel from a parcel one field at a time, so each read must match the writer's
 * order and type. One mismatch shifts every field after it. Booleans and presence markers travel
 * as ints, and any nonzero value counts as true.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.media.model.MediaModel;

import java.util.HashMap;

/**
 * Parcelable creator of MediaModel: reads the fields back in the order its writeToParcel wrote them.
 */
public final class MediaModelCreator implements Parcelable.Creator<MediaModel> {
    @Override
    public final MediaModel createFromParcel(Parcel in) {
        long id = in.readLong();
        String filePath = in.readString();
        String name = in.readString();
        long modifyTime = in.readLong();
        long dateAdded = in.readLong();
        String mimeType = in.readString();
        long duration = in.readLong();
        long fileSize = in.readLong();
        int width = in.readInt();
        int height = in.readInt();
        String relativePath = in.readString();
        long dateToken = in.readLong();
        int orientation = in.readInt();
        String desc = in.readString();
        // metaData is written as a presence flag, then a count, then that many key and value
        // strings. A zero flag leaves the map null, and a count of 0 gives an empty map.
        HashMap<String, String> metaData = null;
        if (in.readInt() != 0) {
            int size = in.readInt();
            metaData = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                metaData.put(in.readString(), in.readString());
            }
        }
        int fps = in.readInt();
        // A nonzero flag means a nested MediaModel follows. It is read by calling this method
        // again on the same parcel, and the chain ends at the first zero flag.
        MediaModel convertModel = in.readInt() != 0 ? createFromParcel(in) : null;
        boolean canDecode = in.readInt() != 0;
        return new MediaModel(id, filePath, name, modifyTime, dateAdded, mimeType, duration, fileSize, width, height,
                relativePath, dateToken, orientation, desc, metaData, fps, convertModel, canDecode);
    }

    @Override
    public final MediaModel[] newArray(int size) {
        // Only sizes the array; every slot starts null.
        return new MediaModel[size];
    }
}
