/*
 * Reads the mDisplayEventReceiver field of the choreographer by reflection, but only below API 23.
 */
package app.core;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisplayEventReceiverReader extends Lambda<Object> implements Function0<Object> {

    public DisplayEventReceiverReader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // On API 23 and above the field is never read, and the result is null.
        if (Build.VERSION.SDK_INT < 23) {
            return HookedReflectionUtils.getFieldQuietly(ChoreographerHook.getChoreographer(), "mDisplayEventReceiver");
        }
        return null;
    }
}
