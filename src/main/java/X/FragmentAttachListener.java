/*
 * Single-method callback that receives the fragment that has just attached.
 */
package X;

import androidx.fragment.app.Fragment;

/**
 * Told when an observer fragment has attached to its host.
 */
public interface FragmentAttachListener {
    void onFragmentAttached(Fragment fragment);
}
