/*
 * Reads the wrapped MediaModel first through MediaModel.CREATOR, then the wrapper's own fields on
 * the same parcel.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.media.model.MediaModel;
import com.ss.android.ugc.aweme.creativetool.media.model.MediaModelWrap;

/**
 * Parcelable creator of MediaModelWrap: reads the fields back in the order its writeToParcel wrote them.
 */
public final class MediaModelWrapCreator implements Parcelable.Creator<MediaModelWrap> {
    @Override
    public final MediaModelWrap createFromParcel(Parcel in) {
        MediaModel media = MediaModel.CREATOR.createFromParcel(in);
        // Enums travel by constant name. A name that this build's EffectKind lacks makes valueOf
        // throw IllegalArgumentException.
        EffectKind sourceState = EffectKind.valueOf(in.readString());
        int progress = in.readInt();
        boolean isSelected = in.readInt() != 0;
        boolean isPrepared = in.readInt() != 0;
        boolean isVisible = in.readInt() != 0;
        // A zero flag means no index was written and gives null; otherwise the next int is the
        // index.
        Integer selectionIndex = in.readInt() != 0 ? in.readInt() : null;
        boolean isLocked = in.readInt() != 0;
        boolean isEditable = in.readInt() != 0;
        // The thumb type is the last string. It is read inside the constructor call, after
        // isEditable, so the reads stay in the writer's order.
        return new MediaModelWrap(media, sourceState, progress, isSelected, isPrepared, isVisible, selectionIndex,
                isLocked, isEditable, ThumbType.valueOf(in.readString()));
    }

    @Override
    public final MediaModelWrap[] newArray(int size) {
        return new MediaModelWrap[size];
    }
}
