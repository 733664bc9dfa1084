/*
 * Single-method interface that supplies an Activity to a pendant manager.
 */
package X;

import android.app.Activity;

/**
 * The host a pendant manager falls back to for its activity when its lifecycle owner is neither an
 * activity nor a fragment.
 */
public interface PendantHost {
    Activity getActivity();
}
