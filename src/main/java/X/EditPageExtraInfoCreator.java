/*
 * Reads an int and then a long, in the order Java evaluates the constructor's arguments.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.EditPageExtraInfo;

/**
 * Parcelable creator of EditPageExtraInfo: reads the fields back in the order its writeToParcel wrote them.
 */
public final class EditPageExtraInfoCreator implements Parcelable.Creator<EditPageExtraInfo> {
    @Override
    public final EditPageExtraInfo createFromParcel(Parcel in) {
        // Swapping the two reads would take bytes from the wrong fields, because a parcel keeps no
        // field names.
        return new EditPageExtraInfo(in.readInt(), in.readLong());
    }

    @Override
    public final EditPageExtraInfo[] newArray(int size) {
        return new EditPageExtraInfo[size];
    }
}
