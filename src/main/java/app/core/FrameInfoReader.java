package app.core;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrameInfoReader extends Lambda<long[]> implements Function0<long[]> {

    public FrameInfoReader() {
        super(0);
    }

    @Override
    public final long[] invoke() {
        Object field;
        // API 29 and up reads the field frameInfo, and 23 to 28 read mFrameInfo, both inside the
        // choreographer's mFrameInfo object. Below 23, or when the field is missing, null is
        // returned.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            Object choreographer = ChoreographerHook.getChoreographer();
            Object frameInfo = HookedReflectionUtils.getFieldQuietly(choreographer, "mFrameInfo");
            field = HookedReflectionUtils.getFieldQuietly(frameInfo, "frameInfo");
            if (field == null) {
                return null;
            }
        } else if (sdkInt >= 23) {
            Object choreographer = ChoreographerHook.getChoreographer();
            Object frameInfo = HookedReflectionUtils.getFieldQuietly(choreographer, "mFrameInfo");
            field = HookedReflectionUtils.getFieldQuietly(frameInfo, "mFrameInfo");
            if (field == null) {
                return null;
            }
        } else {
            return null;
        }
        return (long[]) field;
    }
}
