/*
 * Wraps a HolderContext and delegates context and lifecycle calls to it; it also owns a
 * HolderComponentHelper bound to itself for component setup and release. Activity lookups go
 * through the page's context, and getString reads an intent extra from that activity.
 */
package X;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * A feed item holder's view of its page (BaseViewHolder.serviceContext): the page's context and
 * lifecycle from the HolderContext, and the holder's components.
 */
public final class HolderServiceContext extends ContextHolder {
    public final HolderContext holderContext;
    /**
     * Created with this while the field initializers run, before the constructor body assigns
     * holderContext; the helper only stores the reference, so the still-unassigned field is never
     * read.
     */
    public final HolderComponentHelper contextHelper = new HolderComponentHelper(this);

    public HolderServiceContext(HolderContext holderContext) {
        this.holderContext = holderContext;
    }

    public Context getContext() {
        return holderContext.getContext();
    }

    public LifecycleOwner getLifecycleOwner() {
        return holderContext.getLifecycleOwner();
    }

    /** The lifecycle the holder releases itself on. */
    public LifecycleOwner getLifecycleHost() {
        // Gives the same value as getLifecycleOwner, and both read the holder context on each
        // call, so a changed owner is picked up.
        return holderContext.getLifecycleOwner();
    }

    /** The activity the page's context is, or wraps; null when there is none. */
    public Activity getHostActivity() {
        return ContextHelper.findActivity(getContext());
    }

    /** A string extra of the page's activity; null without an activity or extra. */
    public String getString(String key) {
        Activity activity = getHostActivity();
        // Checks both the activity and its intent before reading, so a holder outside an activity
        // gets null instead of an exception.
        if (activity == null || activity.getIntent() == null) {
            return null;
        }
        // getStringExtra also answers null when the key is absent or holds a value that is not a
        // String.
        return activity.getIntent().getStringExtra(key);
    }
}
