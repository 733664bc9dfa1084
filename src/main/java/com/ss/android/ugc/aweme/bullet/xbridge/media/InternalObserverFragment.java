/*
 * A Fragment that relays two callbacks to optional listeners: onAttach goes to attachListener, and
 * onActivityResult goes to resultListener, in each case after the superclass call.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.media;

import X.ActivityResultListener;
import X.FragmentAttachListener;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class InternalObserverFragment extends Fragment {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Assign these before attachment or before a result arrives. While a listener is null, its
     * callback is dropped.
     */
    public FragmentAttachListener attachListener;
    public ActivityResultListener resultListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        FragmentAttachListener listener = this.attachListener;
        if (listener != null) {
            listener.onFragmentAttached(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ActivityResultListener listener = this.resultListener;
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
