/*
 * A concrete FragmentBase subclass that only passes its Fragment to the base constructor.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentDelegate extends FragmentBase {

    public FragmentDelegate(Fragment fragment) {
        super(fragment);
    }
}
