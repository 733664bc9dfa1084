/*
 * Reads the mCallbackQueues field of the choreographer by reflection and returns it as an array.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackQueuesReader extends Lambda<Object[]> implements Function0<Object[]> {

    public CallbackQueuesReader() {
        super(0);
    }

    @Override
    public final Object[] invoke() {
        Object field = HookedReflectionUtils.getFieldQuietly(ChoreographerHook.getChoreographer(), "mCallbackQueues");
        // Any value that is not an Object[], null included, comes back as null.
        return !(field instanceof Object[]) ? null : (Object[]) field;
    }
}
