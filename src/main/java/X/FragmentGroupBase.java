package X;

import androidx.fragment.app.Fragment;

/**
 * Base of a hox fragment group: a fragment that hosts other hox fragments.
 */
public abstract class FragmentGroupBase extends Fragment {
}
