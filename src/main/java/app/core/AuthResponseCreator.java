package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zaj;

public final class AuthResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    int version = 0;
    zat response = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char c = (char) header;
      if (c != '\u0001') {
        if (c != '\u0002') {
          ParcelReader.skipField(parcel, header);
        } else {
          response = ParcelReader.readParcelable(parcel, header, zat.CREATOR);
        }
      } else {
        version = ParcelReader.readIntField(parcel, header);
      }
    }
    ParcelReader.finishHeader(parcel, end);
    return new zaj(version, response);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zaj[i];
  }
}
