/*
 * Parcel data has no field names, so these reads must follow the writer's order exactly; a swapped
 * pair would land in the wrong fields rather than fail.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.ExistingAgeGateUiConfig;

/**
 * Reads the seven strings of ExistingAgeGateUiConfig in declaration order.
 */
public final class ExistingAgeGateUiConfigCreator implements Parcelable.Creator<ExistingAgeGateUiConfig> {
    @Override
    public final ExistingAgeGateUiConfig createFromParcel(Parcel parcel) {
        String title = parcel.readString();
        String content = parcel.readString();
        String nextBtnText = parcel.readString();
        String imageUrl = parcel.readString();
        String header = parcel.readString();
        String defaultBirthdate = parcel.readString();
        // The seventh string is read inline; Java evaluates arguments left to right, so it is
        // still read after defaultBirthdate.
        return new ExistingAgeGateUiConfig(title, content, nextBtnText, imageUrl, header, defaultBirthdate, parcel.readString());
    }

    @Override
    public final ExistingAgeGateUiConfig[] newArray(int size) {
        return new ExistingAgeGateUiConfig[size];
    }
}
