/*
 * Rebuilds an ImageEditInfo field by field from a parcel. The reads must match the writes exactly,
 * because a parcel carries no field names and one misplaced read shifts every later value.
 */
package common;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageEditInfo;

/**
 * Parcelable creator of ImageEditInfo: reads the fields back in the order its writeToParcel wrote
 * them (nullable floats as a presence flag, then the value when present).
 */
public final class ImageEditInfoCreator implements Parcelable.Creator<ImageEditInfo> {
    @Override
    public final ImageEditInfo createFromParcel(Parcel in) {
        String tempSynthesisPath = in.readString();
        int bitmapWidth = in.readInt();
        int bitmapHeight = in.readInt();
        int ratioMode = in.readInt();
        float ratio = in.readFloat();
        // Each of these four reads a flag int first. For example, flag 0 gives null and reads no
        // float, while flag 1 gives the next float.
        Float offsetX = in.readInt() != 0 ? in.readFloat() : null;
        Float offsetY = in.readInt() != 0 ? in.readFloat() : null;
        Float initializeScaleValue = in.readInt() != 0 ? in.readFloat() : null;
        Float scaleAfterCrop = in.readInt() != 0 ? in.readFloat() : null;
        boolean isFullScreen = in.readInt() != 0;
        // Each rect is read with its own class's loader so the parcel can instantiate Rect and
        // RectF; either comes back null if null was written.
        Rect srcCropRect = in.readParcelable(Rect.class.getClassLoader());
        RectF cropRect = in.readParcelable(RectF.class.getClassLoader());
        boolean isManualCrop = in.readInt() != 0;
        return new ImageEditInfo(tempSynthesisPath, bitmapWidth, bitmapHeight, ratioMode, ratio, offsetX, offsetY,
                initializeScaleValue, scaleAfterCrop, isFullScreen, srcCropRect, cropRect, isManualCrop);
    }

    @Override
    public final ImageEditInfo[] newArray(int size) {
        return new ImageEditInfo[size];
    }
}
