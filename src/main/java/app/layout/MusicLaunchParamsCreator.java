/*
 * Rebuilds MusicLaunchParams from a Parcel by reading its five fields in sequence and passing them
 * to the constructor; newArray allocates the typed arrays Parcelable arrays need.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;
import com.ss.android.ugc.aweme.creativetool.music.MusicLaunchParams;

/**
 * Parcelable creator of MusicLaunchParams: reads the fields back in the order its writeToParcel wrote them
 * (creationId, currentPage, currentMusic, avBaseMobParams, enableCutMusic).
 */
public final class MusicLaunchParamsCreator implements Parcelable.Creator<MusicLaunchParams> {
    @Override
    public final MusicLaunchParams createFromParcel(Parcel in) {
        // Each read must match the written order and type exactly; one shifted or skipped read
        // misaligns every field after it.
        String creationId = in.readString();
        int currentPage = in.readInt();
        // The app class's own loader is passed so the nested Parcelable's class can be found.
        AVMusic music = in.readParcelable(AVMusic.class.getClassLoader());
        AVBaseMobParams mobParams = in.readParcelable(AVBaseMobParams.class.getClassLoader());
        // The int read last is the enableCutMusic value, because it was written last.
        return new MusicLaunchParams(creationId, currentPage, music, mobParams, in.readInt());
    }

    @Override
    public final MusicLaunchParams[] newArray(int size) {
        return new MusicLaunchParams[size];
    }
}
