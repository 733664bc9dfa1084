/*
 * Rebuilds a GoogleSignInOptions from a Parcel holding a header and tagged fields. Each pass reads
 * one field header, dispatches on the field number to a typed ParcelReader call, and stores the
 * value in a local. After the data end is reached, the locals become constructor arguments, with
 * the extension list first passed through GoogleSignInOptions.LD. An absent field keeps its
 * default: null for objects, 0 for the version and false for the flags.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator
    implements Parcelable.Creator
{

    public GoogleSignInOptionsCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The returned value marks where this object's data ends in the parcel, and the loop stops
        // there.
        int end = ParcelReader.readHeader(parcel);
        ArrayList extensions = null;
        ArrayList scopes = null;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        String logSessionId = null;
        int versionCode = 0;
        boolean idTokenRequested = false;
        boolean serverAuthCodeRequested = false;
        boolean forceCodeForRefreshToken = false;
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The char cast takes the low 16 bits of the header as the field number; for example,
            // low bits of 7 select serverClientId.
            switch((char)header)
            {
            case 1:
                versionCode = ParcelReader.readIntField(parcel, header);
                break;

            case 2:
                scopes = ParcelReader.readTypedListField(parcel, header, Scope.CREATOR);
                break;

            case 3:
                account = ParcelReader.readParcelableField(parcel, header, Account.CREATOR);
                break;

            case 4:
                idTokenRequested = ParcelReader.readBooleanField(parcel, header);
                break;

            case 5:
                serverAuthCodeRequested = ParcelReader.readBooleanField(parcel, header);
                break;

            case 6:
                forceCodeForRefreshToken = ParcelReader.readBooleanField(parcel, header);
                break;

            case 7:
                serverClientId = ParcelReader.readStringField(parcel, header);
                break;

            case 8:
                hostedDomain = ParcelReader.readStringField(parcel, header);
                break;

            case 9:
                extensions = ParcelReader.readTypedListField(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                break;

            case 10:
                logSessionId = ParcelReader.readStringField(parcel, header);
                break;

            // Unknown field numbers are skipped, so newer parcels with extra fields still load.
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        // Closes reading at the end position after all fields up to it have been read.
        ParcelReader.finishHeader(parcel, end);
        return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, GoogleSignInOptions.LD(extensions), logSessionId);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Allocates a typed array of the requested length for the Parcelable framework.
        return new GoogleSignInOptions[i];
    }
}
