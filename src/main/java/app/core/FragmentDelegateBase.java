/*
 * A final FragmentBaseExt subclass whose constructor just hands the fragment to the base class.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentDelegateBase extends FragmentBaseExt {

    public FragmentDelegateBase(final Fragment fragment) {
        super(fragment);
    }
}
