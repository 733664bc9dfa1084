/*
 * Observes a Reference value and posts the main-activity-resume callback when it points at an
 * ActivityMarker and the runtime gate is off.
 */
package app.core;

import androidx.lifecycle.Observer;

import java.lang.ref.Reference;

public final class ActivityResumeListener<T> implements Observer<Object> {
    public static final ActivityResumeListener INSTANCE = new ActivityResumeListener();

    @Override
    public final void onChanged(Object reference) {
        // Non-Reference values fail the cast.
        if (((Reference) reference).get() instanceof ActivityMarker) {
            if (ModuleInstallGate.isRuntimeEnabled()) {
                return;
            }
            ModuleInstallManager.postCallback(FeedDiggEvent.MAIN_ACTIVITY_RESUME, null);
        }
    }
}
