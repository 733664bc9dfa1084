/*
 * Rebuilds an ImageData from a parcel by reading each piece in the fixed order the writer used,
 * then passes them all to the constructor. Each nested info object is read through its own CREATOR
 * against the same parcel, so every read moves the shared read position on. Reading out of order,
 * or skipping one piece, would misalign every later field, including the trailing originPosition
 * int.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageEditInfo;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageFilterInfo;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageOriginInfo;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageStickerInfo;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageSynthesisResult;

/**
 * Parcelable creator of ImageData: reads back ImageData.writeToParcel's order (id, the four infos written inline,
 * a presence flag and the synthesis result, the origin position).
 */
public final class ImageDataCreator implements Parcelable.Creator<ImageData> {
    @Override
    public final ImageData createFromParcel(Parcel in) {
        String id = in.readString();
        ImageOriginInfo originInfo = ImageOriginInfo.CREATOR.createFromParcel(in);
        ImageEditInfo editInfo = ImageEditInfo.CREATOR.createFromParcel(in);
        ImageFilterInfo filterInfo = ImageFilterInfo.CREATOR.createFromParcel(in);
        ImageStickerInfo stickerInfo = ImageStickerInfo.CREATOR.createFromParcel(in);
        // An int flag comes before the synthesis result: a nonzero flag means a result follows,
        // and 0 means null with no result bytes written.
        ImageSynthesisResult synthesisData = in.readInt() != 0 ? ImageSynthesisResult.CREATOR.createFromParcel(in) : null;
        int originPosition = in.readInt();
        return new ImageData(id, originInfo, editInfo, filterInfo, stickerInfo, synthesisData, originPosition);
    }

    @Override
    public final ImageData[] newArray(int size) {
        return new ImageData[size];
    }
}
