package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    int j = 0;
    Intent intent = null;
    int k = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char c = (char) header;
      if (c != '\u0001') {
        if (c != '\u0002') {
          if (c != '\u0003') {
            ParcelReader.skipField(parcel, header);
          } else {
            intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
          }
        } else {
          k = ParcelReader.readIntField(parcel, header);
        }
      } else {
        j = ParcelReader.readIntField(parcel, header);
      }
    }
    ParcelReader.finishHeader(parcel, end);
    return new zaa(j, k, intent);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zaa[i];
  }
}
