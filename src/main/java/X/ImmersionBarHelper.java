/*
 * Each create call builds a new TuxImmersionBar for the fragment's activity. requireActivity
 * throws when the fragment is not attached.
 */
package X;

import androidx.fragment.app.Fragment;

import com.bytedance.tux.system.TuxImmersionBar;

/**
 * The system bar settings of the activity hosting a fragment.
 */
public final class ImmersionBarHelper {
    public static TuxImmersionBar create(Fragment fragment) {
        return new TuxImmersionBar(fragment.requireActivity(), ImmersionHelper.of(fragment.requireActivity()));
    }
}
