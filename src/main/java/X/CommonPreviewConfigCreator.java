/*
 * Reads a CommonPreviewConfig as one nested Parcelable, two booleans, a long, two strings, five
 * more booleans and a final int, strictly in the writer's order.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.integration.config.CommonPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData;

/**
 * Parcelable creator of CommonPreviewConfig: reads the fields back in the order its writeToParcel wrote them.
 */
public final class CommonPreviewConfigCreator implements Parcelable.Creator<CommonPreviewConfig> {
    @Override
    public final CommonPreviewConfig createFromParcel(Parcel in) {
        // CommonPreviewConfig's class loader resolves the nested page data. The read yields null
        // when null was written.
        IPreviewPageData previewData = in.readParcelable(CommonPreviewConfig.class.getClassLoader());
        // Booleans travel as ints, and any non-zero value is true.
        boolean isImage = in.readInt() != 0;
        boolean fromUpload = in.readInt() != 0;
        long clickTime = in.readLong();
        String enterFrom = in.readString();
        String lastEnterFrom = in.readString();
        boolean clickFinish = in.readInt() != 0;
        boolean forceImmediaInit = in.readInt() != 0;
        boolean previewOnAlbumOrPublish = in.readInt() != 0;
        boolean previewOnAlbum = in.readInt() != 0;
        boolean isGif = in.readInt() != 0;
        // The last int is read inline as the final constructor argument, after every other field.
        // Moving it changes which bytes each field receives.
        return new CommonPreviewConfig(previewData, isImage, fromUpload, clickTime, enterFrom, lastEnterFrom, clickFinish,
                forceImmediaInit, previewOnAlbumOrPublish, previewOnAlbum, isGif, in.readInt());
    }

    @Override
    public final CommonPreviewConfig[] newArray(int size) {
        return new CommonPreviewConfig[size];
    }
}
