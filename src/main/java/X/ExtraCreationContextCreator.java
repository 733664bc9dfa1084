/*
 * Rebuilds an ExtraCreationContext from a Parcel, reading two booleans and two optional nested
 * objects in a fixed interleaved order and passing them to the constructor.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.draft.model.DraftMonitorData;
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext;
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmContext;

/**
 * Parcelable creator of ExtraCreationContext: reads the fields back in the order its writeToParcel wrote
 * them (booleans as 1/0 ints, each nullable object after a 0/1 presence marker).
 */
public final class ExtraCreationContextCreator implements Parcelable.Creator<ExtraCreationContext> {
    @Override
    public final ExtraCreationContext createFromParcel(Parcel in) {
        boolean disableShowShootSegment = in.readInt() != 0;
        // A non-zero presence int means TcmContext's own creator reads its fields next; 0 means
        // nothing follows and the field is null. Skipping the marker would shift every later read.
        TcmContext tcmContext = in.readInt() != 0 ? TcmContext.CREATOR.createFromParcel(in) : null;
        boolean hasManualSelectedMusic = in.readInt() != 0;
        DraftMonitorData draftMonitorData = in.readInt() != 0 ? DraftMonitorData.CREATOR.createFromParcel(in) : null;
        return new ExtraCreationContext(disableShowShootSegment, tcmContext, hasManualSelectedMusic, draftMonitorData);
    }

    @Override
    public final ExtraCreationContext[] newArray(int size) {
        return new ExtraCreationContext[size];
    }
}
