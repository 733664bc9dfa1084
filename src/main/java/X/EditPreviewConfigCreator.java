/*
 * Reads three ints, an int-encoded boolean and two floats, left to right as Java evaluates the
 * arguments.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewConfig;

/**
 * Parcelable creator of EditPreviewConfig: reads the fields back in the order its writeToParcel wrote them.
 */
public final class EditPreviewConfigCreator implements Parcelable.Creator<EditPreviewConfig> {
    @Override
    public final EditPreviewConfig createFromParcel(Parcel in) {
        // The fourth int is the boolean: any nonzero value reads as true.
        return new EditPreviewConfig(in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0, in.readFloat(), in.readFloat());
    }

    @Override
    public final EditPreviewConfig[] newArray(int size) {
        return new EditPreviewConfig[size];
    }
}
