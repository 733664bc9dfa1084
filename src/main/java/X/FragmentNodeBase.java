package X;

import androidx.fragment.app.Fragment;

/**
 * Base of a hox fragment node: one fragment inside a hox group.
 */
public abstract class FragmentNodeBase extends Fragment {
}
