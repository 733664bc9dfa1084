package com.ss.android.ugc.aweme.journey.flow.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages a new-user-journey flow node shows.
 */
public class NUJNodeBaseFragment extends Fragment {
}
