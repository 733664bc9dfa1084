package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zai;

import java.util.ArrayList;

public final class ScopeRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    ArrayList<String> requestedScopes = null;
    String callingPackage = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char c = (char) header;
      if (c != '\u0001') {
        if (c != '\u0002') {
          ParcelReader.skipField(parcel, header);
        } else {
          callingPackage = ParcelReader.readStringField(parcel, header);
        }
      } else {
        requestedScopes = ParcelReader.readStringListField(parcel, header);
      }
    }
    ParcelReader.finishHeader(parcel, end);
    return new zai(requestedScopes, callingPackage);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zai[i];
  }
}
