/*
 * Rebuilds a PropContext whose item list can be null, empty or filled, and reads each item with
 * PropItemModel's creator.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.prop.PropContext;
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable creator of PropContext: reads the fields back in the order its writeToParcel wrote them.
 */
public final class PropContextCreator implements Parcelable.Creator<PropContext> {
    @Override
    public final PropContext createFromParcel(Parcel in) {
        List<PropItemModel> props = null;
        // A leading 0 means a null list. Any other value means a count follows, then that many
        // items.
        if (in.readInt() != 0) {
            int count = in.readInt();
            // A count of 0 gives an empty list, which is not the same as null.
            props = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Each item consumes its own fields from the parcel in turn, so the items must be
                // read in order.
                props.add(PropItemModel.CREATOR.createFromParcel(in));
            }
        }
        return new PropContext(props);
    }

    @Override
    public final PropContext[] newArray(int size) {
        return new PropContext[size];
    }
}
