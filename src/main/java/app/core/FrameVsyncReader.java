/*
 * Returns, boxed, the integer in the INTENDED_VSYNC field of the choreographer's mFrameInfo
 * object, read by reflection.
 */
package app.core;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrameVsyncReader extends Lambda implements Function0 {

    public FrameVsyncReader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int intValue;
        // Below API 23, or when the field value is null, the result is 0. A non-null value is
        // unboxed as an Integer, so a value of any other type fails the cast.
        if (Build.VERSION.SDK_INT >= 23) {
            Object choreographer = ChoreographerHook.getChoreographer();
            Object frameInfo = HookedReflectionUtils.getFieldQuietly(choreographer, "mFrameInfo");
            Object vsync = HookedReflectionUtils.getFieldQuietly(frameInfo, "INTENDED_VSYNC");
            if (vsync == null) {
                intValue = 0;
            } else {
                intValue = (Integer) vsync;
            }
        } else {
            intValue = 0;
        }
        return intValue;
    }
}
