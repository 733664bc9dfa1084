/*
 * Two getters a page supplies so that its holders can reach the page's context and follow its
 * lifecycle.
 */
package X;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * What a feed page hands each of its item holders (BaseViewHolder): the page's context and the
 * lifecycle owner the holders follow.
 */
public interface HolderContext {
    Context getContext();

    LifecycleOwner getLifecycleOwner();
}
