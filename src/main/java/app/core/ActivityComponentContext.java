/*
 * Wraps a BaseActivity as a component context. The activity itself serves as the page lifecycle
 * owner, the activity and the Android context. The parent is always the shared EmptyAppContext
 * instance, whatever activity is wrapped.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.UUID;

public final class ActivityComponentContext extends BaseComponentContext {

    public final BaseActivity activity;

    public ActivityComponentContext(BaseActivity activity) {
        super();

        this.activity = activity;

        ClassRefs.of(activity.getClass()).getName();
        UUID.randomUUID().toString().substring(0, 6);
    }

    @Override
    public final LifecycleOwner getPageState() {
        return this.activity;
    }

    @Override
    public final BaseActivity getActivity() {
        return this.activity;
    }

    @Override
    public final Context getContext() {
        return getActivity();
    }

    @Override
    public final ViewHost getParent() {
        return EmptyAppContext.INSTANCE;
    }
}
