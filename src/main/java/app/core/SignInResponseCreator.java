package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zau;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    int j = 0;
    ConnectionResult connectionResult = null;
    zau response = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char c = (char) header;
      if (c != '\u0001') {
        if (c != '\u0002') {
          if (c != '\u0003') {
            ParcelReader.skipField(parcel, header);
          } else {
            response = ParcelReader.readParcelable(parcel, header, zau.CREATOR);
          }
        } else {
          connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
        }
      } else {
        j = ParcelReader.readIntField(parcel, header);
      }
    }
    ParcelReader.finishHeader(parcel, end);
    return new zak(j, connectionResult, response);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zak[i];
  }
}
