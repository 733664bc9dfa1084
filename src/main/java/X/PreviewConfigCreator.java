/*
 * Rebuilds a PreviewConfig from a Parcel. Parcel reads are positional, so the read order below
 * must match the write order exactly.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.integration.config.PreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData;

/**
 * Parcelable creator of PreviewConfig: reads the fields back in the order its writeToParcel wrote them.
 */
public final class PreviewConfigCreator implements Parcelable.Creator<PreviewConfig> {
    @Override
    public final PreviewConfig createFromParcel(Parcel in) {
        // Uses PreviewConfig's class loader so the nested parcelable's class can be found.
        IPreviewPageData previewData = in.readParcelable(PreviewConfig.class.getClassLoader());
        // The booleans travel as ints, and any non-zero value reads as true.
        boolean isImage = in.readInt() != 0;
        boolean fromUpload = in.readInt() != 0;
        boolean immediateInit = in.readInt() != 0;
        long launchTime = in.readLong();
        String enterFrom = in.readString();
        // The final int is read inline as the seventh argument. It has to stay the last read, or
        // every value after a reorder shifts.
        return new PreviewConfig(previewData, isImage, fromUpload, immediateInit, launchTime, enterFrom, in.readInt());
    }

    @Override
    public final PreviewConfig[] newArray(int size) {
        return new PreviewConfig[size];
    }
}
