/*
 * Reads the mLock field of the choreographer by reflection and returns it as it is, with no type
 * check and no platform-level gate.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LockReader extends Lambda<Object> implements Function0<Object> {

    public LockReader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return HookedReflectionUtils.getFieldQuietly(ChoreographerHook.getChoreographer(), "mLock");
    }
}
