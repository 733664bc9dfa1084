/*
 * Implements Parcelable.Creator by reading 28 values in a fixed order and passing them by position
 * to the SlidesImageLoadParams constructor. newArray only allocates an empty array of the
 * requested size.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.photomode.model.SlidesImageLoadParams;

/**
 * Reads a SlidesImageLoadParams back in the order its writeToParcel wrote the fields. A nullable
 * int is a flag (0 = null, else present) followed by the value.
 */
public final class SlidesImageLoadParamsCreator implements Parcelable.Creator<SlidesImageLoadParams> {

    private static Integer readNullableInt(Parcel parcel) {
        // Reads the flag first, then a second int only when the flag is nonzero. For example, the
        // ints 1 and 720 give 720, while a single 0 gives null and uses up just one int.
        return parcel.readInt() == 0 ? null : parcel.readInt();
    }

    @Override
    public final SlidesImageLoadParams createFromParcel(Parcel parcel) {
        // A Parcel has no field markers, so every read must match the writer's type and order; one
        // missing or extra read shifts every field after it.
        long imageLoadStartTime = parcel.readLong();
        long duration = parcel.readLong();
        int status = parcel.readInt();
        int index = parcel.readInt();
        String url = parcel.readString();
        int totalCount = parcel.readInt();
        String aid = parcel.readString();
        // Booleans are carried as ints, and any nonzero value reads as true.
        boolean useMultiBitRate = parcel.readInt() != 0;
        String sourceFromScene = parcel.readString();
        // A nullable int takes one int when it is null and two when it is present, so its presence
        // moves the position of every later field.
        Integer playLadderErrCode = readNullableInt(parcel);
        String playLadderGear = parcel.readString();
        String allBitrateGears = parcel.readString();
        String resolution = parcel.readString();
        Integer width = readNullableInt(parcel);
        Integer height = readNullableInt(parcel);
        Integer originWidth = readNullableInt(parcel);
        Integer originHeight = readNullableInt(parcel);
        Integer imageSize = readNullableInt(parcel);
        boolean isImageCached = parcel.readInt() != 0;
        String originalUrl = parcel.readString();
        String photoLoaderType = parcel.readString();
        boolean useCoverImage = parcel.readInt() != 0;
        Integer statusCode = readNullableInt(parcel);
        String requestInfo = parcel.readString();
        String errorMsg = parcel.readString();
        boolean isHeicFormatSupport = parcel.readInt() != 0;
        boolean isHeicHardDecoded = parcel.readInt() != 0;
        String bitmapConfig = parcel.readString();
        // The arguments follow the same order as the reads, which must also match the
        // constructor's parameter order.
        return new SlidesImageLoadParams(imageLoadStartTime, duration, status, index, url, totalCount, aid,
                useMultiBitRate, sourceFromScene, playLadderErrCode, playLadderGear, allBitrateGears, resolution,
                width, height, originWidth, originHeight, imageSize, isImageCached, originalUrl, photoLoaderType,
                useCoverImage, statusCode, requestInfo, errorMsg, isHeicFormatSupport, isHeicHardDecoded,
                bitmapConfig);
    }

    @Override
    public final SlidesImageLoadParams[] newArray(int size) {
        return new SlidesImageLoadParams[size];
    }
}
