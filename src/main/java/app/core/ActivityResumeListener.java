package app.core;

import java.lang.ref.Reference;

public final class ActivityResumeListener<T> implements ReferenceListener {
    public static final ActivityResumeListener INSTANCE = new ActivityResumeListener();

    @Override
    public final void onReferenceChanged(Object obj) {
        // Only a reference to an ActivityMarker posts the resume callback, and only while the
        // runtime gate is off.
        if (((Reference) obj).get() instanceof ActivityMarker) {
            if (FeatureGate2.isRuntimeEnabled()) {
                return;
            }
            ModuleInstallManager.postCallback(FeedDiggEvent.MAIN_ACTIVITY_RESUME, null);
        }
    }
}
