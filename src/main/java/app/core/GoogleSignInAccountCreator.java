/*
 * Rebuilds a GoogleSignInAccount from a Parcel laid out as a header followed by tagged fields. The
 * loop reads one field header at a time, chooses the matching reader by field number, and stores
 * the result in a local. Once the end position is reached, all the locals go to the
 * GoogleSignInAccount constructor. Fields can arrive in any order, and any field that is absent
 * keeps its default of null, 0 or 0L.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator
    implements Parcelable.Creator
{

    public GoogleSignInAccountCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The returned value is the parcel position where this object's data ends, and it bounds
        // the loop below.
        int end = ParcelReader.readHeader(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTime = 0L;
        int versionCode = 0;
        while(parcel.dataPosition() < end)
        {
            // Each field starts with an int header, which is handed unchanged to the ParcelReader
            // call that reads the field.
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field number; for example,
            // a header whose low bits are 4 selects the email field.
            switch((char)header)
            {
            case 1:
                versionCode = ParcelReader.readIntField(parcel, header);
                break;

            case 2:
                id = ParcelReader.readStringField(parcel, header);
                break;

            case 3:
                idToken = ParcelReader.readStringField(parcel, header);
                break;

            case 4:
                email = ParcelReader.readStringField(parcel, header);
                break;

            case 5:
                displayName = ParcelReader.readStringField(parcel, header);
                break;

            case 6:
                photoUrl = ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                break;

            case 7:
                serverAuthCode = ParcelReader.readStringField(parcel, header);
                break;

            case 8:
                expirationTime = ParcelReader.readLongField(parcel, header);
                break;

            case 9:
                obfuscatedIdentifier = ParcelReader.readStringField(parcel, header);
                break;

            case 10:
                grantedScopes = ParcelReader.readTypedListField(parcel, header, Scope.CREATOR);
                break;

            case 11:
                givenName = ParcelReader.readStringField(parcel, header);
                break;

            case 12:
                familyName = ParcelReader.readStringField(parcel, header);
                break;

            // Unknown field numbers are skipped rather than rejected, so parcels carrying extra
            // fields still load.
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        // Called with the end position after the loop, once every field up to that position has
        // been consumed.
        ParcelReader.finishHeader(parcel, end);
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Used by the Parcelable framework to allocate typed arrays of the given length.
        return new GoogleSignInAccount[i];
    }
}
