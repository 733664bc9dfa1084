/*
 * Fragment whose whole content is a single plain View painted white, built in code without
 * inflating a layout.
 */
package com.ss.android.ugc.aweme.minilite.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class WhitePlaceholderFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Context context = requireContext();
        View view = new View(context);
        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
        view.setBackgroundColor(-1);
        return view;
    }
}
