/*
 * A final FragmentBaseExt subclass that adds nothing beyond passing its Fragment to the base.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentDelegateAlt extends FragmentBaseExt {

    public FragmentDelegateAlt(Fragment fragment) {
        super(fragment);
    }
}
