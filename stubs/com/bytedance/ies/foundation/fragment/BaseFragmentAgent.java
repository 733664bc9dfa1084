// Stand-in for ByteDance ies foundation's base fragment: the app's fragments extend it; it adds nothing here to androidx's Fragment.
package com.bytedance.ies.foundation.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragmentAgent extends Fragment {
}
