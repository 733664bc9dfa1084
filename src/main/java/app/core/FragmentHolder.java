/*
 * A final FragmentBase subclass that wraps the given origin fragment without adding behaviour.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentHolder extends FragmentBase {
    public FragmentHolder(Fragment originFragment) {
        super(originFragment);
    }
}
