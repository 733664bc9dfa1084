/*
 * Fields must be read in exactly the order the writer wrote them, since reading out of order
 * shifts every later field. The marker is tested against 0, so any non-zero value, not only 1,
 * means track info follows. That track info is then parsed by BeautyTrackInfo's own creator from
 * the same parcel.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.beauty.BeautyContext;
import com.ss.android.ugc.aweme.creativetool.beauty.mob.BeautyTrackInfo;

import java.util.List;

/**
 * Parcelable creator of BeautyContext: reads the fields back in the order its writeToParcel wrote them
 * (user-selected ids, all applied ids, track info after a 0/1 presence marker).
 */
public final class BeautyContextCreator implements Parcelable.Creator<BeautyContext> {
    @Override
    public final BeautyContext createFromParcel(Parcel in) {
        List<String> userSelected = in.createStringArrayList();
        List<String> allApplied = in.createStringArrayList();
        BeautyTrackInfo trackInfo = in.readInt() != 0 ? BeautyTrackInfo.CREATOR.createFromParcel(in) : null;
        return new BeautyContext(userSelected, allApplied, trackInfo);
    }

    @Override
    public final BeautyContext[] newArray(int size) {
        return new BeautyContext[size];
    }
}
