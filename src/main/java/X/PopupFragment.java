package X;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages a universal popup is shown with; the popup service registers them by class
 * under a key.
 */
public class PopupFragment extends Fragment {
}
