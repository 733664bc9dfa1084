package com.ss.android.ugc.aweme.base.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain fragments.
 */
public class AmeBaseFragment extends Fragment {
}
