/*
 * Passes all reading to PublishSetting's parcel constructor, so the field order is kept in one
 * class.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting;

/**
 * Parcelable creator of PublishSetting: its parcel constructor reads what writeToParcel wrote.
 */
public final class PublishSettingCreator implements Parcelable.Creator<PublishSetting> {
    @Override
    public final PublishSetting createFromParcel(Parcel in) {
        return new PublishSetting(in);
    }

    @Override
    public final PublishSetting[] newArray(int size) {
        // Parcel uses this to size typed arrays; every slot starts out null.
        return new PublishSetting[size];
    }
}
