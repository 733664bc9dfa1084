/*
 * A FragmentBaseExt subclass whose constructor hands the origin fragment to the base class.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class PairFragmentDelegate extends FragmentBaseExt {
    public PairFragmentDelegate(Fragment originFragment, Fragment oFragment, int mapHashcode) {
        super(originFragment);
    }
}
