/*
 * The constructor is private, so of is the only way to make one. parent.get() returns null once
 * the list has been collected, so callers must check it.
 */
package app.core;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The list an item view was created for, kept on the item view (as a tag) so code holding only the
 * item can reach its list. Held weakly, so a tagged item does not keep a dropped list alive.
 */
public final class ParentTrackHelper {
    public final WeakReference<ViewGroup> parent;

    private ParentTrackHelper(ViewGroup parent) {
        this.parent = new WeakReference<>(parent);
    }

    public static ParentTrackHelper of(ViewGroup parent) {
        return new ParentTrackHelper(parent);
    }
}
