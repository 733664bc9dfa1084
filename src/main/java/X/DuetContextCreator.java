/*
 * Reads four values in a fixed sequence; any read out of step misaligns every later value in the
 * parcel.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.duet.DuetContext;
import com.ss.android.ugc.aweme.creativetool.duet.DuetItemModel;
import com.ss.android.ugc.aweme.creativetool.model.AVDuetItem;

/**
 * Parcelable creator of DuetContext: reads the fields back in the order its writeToParcel wrote them
 * (duet, layout after a 0/1 presence marker, switch, enableMic).
 */
public final class DuetContextCreator implements Parcelable.Creator<DuetContext> {
    @Override
    public final DuetContext createFromParcel(Parcel in) {
        AVDuetItem duet = in.readParcelable(AVDuetItem.class.getClassLoader());
        // A marker of 0 means there is no layout and nothing more is read for it; a nonzero marker
        // means the layout's own fields follow.
        DuetItemModel layout = in.readInt() != 0 ? DuetItemModel.CREATOR.createFromParcel(in) : null;
        int switchValue = in.readInt();
        // The last int becomes enableMic, which is true for any nonzero value.
        return new DuetContext(duet, layout, switchValue, in.readInt() != 0);
    }

    @Override
    public final DuetContext[] newArray(int size) {
        return new DuetContext[size];
    }
}
