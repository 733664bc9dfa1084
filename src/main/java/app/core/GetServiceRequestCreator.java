/*
 * Writes and reads GetServiceRequest objects in the field-tagged format of ParcelWriter and
 * ParcelReader, where each field carries a numeric id. writeToParcel and createFromParcel use the
 * same ids, 1 to 8 and 10 to 15, so a value written under an id is read back into the matching
 * constructor argument. No field uses id 9 on either side. Unknown ids are skipped on read, and
 * absent ones keep null, 0 or false. Any id changed on one side must be changed on the other, or
 * the value lands in the wrong field or is dropped.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {

    public GetServiceRequestCreator() {
    }

    public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
        // headerStart is kept so finishObjectHeader can close this same object after all fields
        // are written.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Ids 1 to 3 are read back as version, serviceId and clientVersion in createFromParcel.
        ParcelWriter.writeInt(parcel, 1, request.L);
        ParcelWriter.writeInt(parcel, 2, request.LIILZZL);
        ParcelWriter.writeInt(parcel, 3, request.LIILZZLLZ);
        // Id 4 comes back as callingPackage and id 5 as the binder.
        ParcelWriter.writeString(parcel, 4, request.LIILZZLLZL);
        ParcelWriter.writeBinder(parcel, 5, request.LIIZ);
        // Typed arrays at ids 6, 10 and 11 are read back with the Scope and Feature creators, so
        // their element types must match those.
        ParcelWriter.writeTypedArray(parcel, 6, request.LIIZI, flags);
        ParcelWriter.writeBundle(parcel, 7, request.LIIZZ);
        // Id 8 is read back with Account.CREATOR, so this value must be an Account.
        ParcelWriter.writeParcelable(parcel, 8, request.LIJ, flags);
        ParcelWriter.writeTypedArray(parcel, 10, request.LIJJLLII, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.LIL, flags);
        // Ids 12 and 14 are booleans and id 13 an int, read as firstFlag, secondFlag and
        // requestValue.
        ParcelWriter.writeBoolean(parcel, 12, request.LILII);
        ParcelWriter.writeInt(parcel, 13, request.LILIIL);
        ParcelWriter.writeBoolean(parcel, 14, request.LILIILZ);
        ParcelWriter.writeString(parcel, 15, request.LILJ);
        // Every field write must come before this call closes the object.
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position just past this object's data, so the loop stops there and does not
        // consume data that belongs to an enclosing object.
        int end = ParcelReader.readHeader(parcel);
        String callingPackage = null;
        IBinder binder = null;
        Scope[] scopes = null;
        Bundle bundle = null;
        Account account = null;
        Feature[] features = null;
        Feature[] apiFeatures = null;
        String attributionTag = null;
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        boolean firstFlag = false;
        int requestValue = 0;
        boolean secondFlag = false;
        // Each pass reads one field header and dispatches on its id, so fields can come in any
        // order.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (header & 0xFFFF) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    serviceId = ParcelReader.readInt(parcel, header);
                    continue;
                case 3:
                    clientVersion = ParcelReader.readInt(parcel, header);
                    continue;
                case 4:
                    callingPackage = ParcelReader.readString(parcel, header);
                    continue;
                case 5:
                    binder = ParcelReader.readBinder(parcel, header);
                    continue;
                case 6:
                    scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    continue;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, header);
                    continue;
                case 8:
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    continue;
                case 10:
                    features = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                    continue;
                case 11:
                    apiFeatures = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                    continue;
                case 12:
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    continue;
                case 13:
                    requestValue = ParcelReader.readInt(parcel, header);
                    continue;
                case 14:
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    continue;
                case 15:
                    attributionTag = ParcelReader.readString(parcel, header);
                    continue;
                default:
                    // Ids not listed, including 9, are skipped instead of failing the read.
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        // Fields that were absent reach the constructor as null, 0 or false.
        return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, binder, scopes, bundle,
                account, features, apiFeatures, firstFlag, requestValue, secondFlag, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Used by Parcel when it reads arrays, and its elements start as null.
        return new GetServiceRequest[size];
    }
}
