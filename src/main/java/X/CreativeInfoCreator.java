/*
 * Restores a CreativeInfo from a parcel by reading twenty-six fields in one fixed sequence and
 * passing them to the constructor in that order. Booleans travel as ints. Nullable boxed values
 * and both lists carry a leading presence marker. Each list element is rebuilt by its own type's
 * CREATOR reading from the same parcel, so a mismatch anywhere shifts everything after it.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel;
import com.ss.android.ugc.aweme.sticker.data.CreateAnchorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable creator of CreativeInfo: reads the fields back in the order its writeToParcel wrote them
 * (nullable values and lists after a 0/1 presence marker, lists with their size first).
 */
public final class CreativeInfoCreator implements Parcelable.Creator<CreativeInfo> {
    @Override
    public final CreativeInfo createFromParcel(Parcel in) {
        String creationId = in.readString();
        int original = in.readInt();
        String videoTab = in.readString();
        int cameraPosition = in.readInt();
        Integer countdownMode = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
        // Any nonzero int reads as true, so both 1 and -1 mean true.
        boolean hasOriginSound = in.readInt() != 0;
        String musicOriginal = in.readString();
        boolean isFromDraft = in.readInt() != 0;
        List<CreateAnchorInfo> anchors = null;
        // Marker 0 leaves the list null. An empty list is different: marker 1, then size 0.
        if (in.readInt() != 0) {
            int n = in.readInt();
            // Sized up front from the count the parcel itself supplies.
            anchors = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                // Elements are read in place from the shared parcel, so each one must consume just
                // its own data before the next begins.
                anchors.add(CreateAnchorInfo.CREATOR.createFromParcel(in));
            }
        }
        List<PropItemModel> props = null;
        if (in.readInt() != 0) {
            int n = in.readInt();
            props = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                props.add(PropItemModel.CREATOR.createFromParcel(in));
            }
        }
        String fromPropId = in.readString();
        String fromPropResourceId = in.readString();
        String propPanelModelRequestId = in.readString();
        boolean isMix = in.readInt() != 0;
        // A nullable Boolean takes two ints, the marker then the value: 1,1 is TRUE, 1,0 is FALSE
        // and a lone 0 is null.
        Boolean isTakePhoto = in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null;
        int aigcType = in.readInt();
        boolean fromDraftReRecord = in.readInt() != 0;
        boolean fromClipPage2EditPage = in.readInt() != 0;
        boolean isFromAddToStory = in.readInt() != 0;
        boolean canShowSwitchModeBtn = in.readInt() != 0;
        boolean launchFromMediaAlbum = in.readInt() != 0;
        String landingTab = in.readString();
        // The marker is an int even though the value that follows is a long.
        Long lastPropClickTime = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
        String recordMode = in.readString();
        boolean isFromNotification = in.readInt() != 0;
        String fromEffectCategoryKey = in.readString();
        // The arguments follow the read order exactly; reordering either side shifts every later
        // field.
        return new CreativeInfo(creationId, original, videoTab, cameraPosition, countdownMode, hasOriginSound,
                musicOriginal, isFromDraft, anchors, props, fromPropId, fromPropResourceId, propPanelModelRequestId,
                isMix, isTakePhoto, aigcType, fromDraftReRecord, fromClipPage2EditPage, isFromAddToStory,
                canShowSwitchModeBtn, launchFromMediaAlbum, landingTab, lastPropClickTime, recordMode,
                isFromNotification, fromEffectCategoryKey);
    }

    @Override
    public final CreativeInfo[] newArray(int size) {
        return new CreativeInfo[size];
    }
}
