/*
 * Rebuilds a CreationContext from a parcel by reading each field in a fixed sequence. Any drift
 * from the writer's sequence misreads every later field.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.CreationContext;

/**
 * Parcelable creator of CreationContext: reads the fields back in the order its writeToParcel wrote them.
 */
public final class CreationContextCreator implements Parcelable.Creator<CreationContext> {
    @Override
    public final CreationContext createFromParcel(Parcel in) {
        // The enum travels by name; valueOf throws on an unknown or null name.
        EnterPage enterPage = EnterPage.valueOf(in.readString());
        android.os.Bundle bundle = in.readBundle(CreationContext.class.getClassLoader());
        // Nullable fields come after an int marker, where nonzero means a value follows and zero
        // means nothing more is read.
        LaunchMode launchMode = in.readInt() != 0 ? LaunchMode.valueOf(in.readString()) : null;
        String requestTag = in.readString();
        Integer requestCode = in.readInt() != 0 ? in.readInt() : null;
        long launchTime = in.readLong();
        // Example: ints 1 then 0 give Boolean.FALSE, while a lone 0 gives null.
        Boolean translucentLayer = in.readInt() != 0 ? in.readInt() != 0 : null;
        // The last two ints are read in argument order, because Java evaluates arguments left to
        // right.
        return new CreationContext(enterPage, bundle, launchMode, requestTag, requestCode, launchTime, translucentLayer,
                in.readInt(), in.readInt());
    }

    @Override
    public final CreationContext[] newArray(int size) {
        return new CreationContext[size];
    }
}
