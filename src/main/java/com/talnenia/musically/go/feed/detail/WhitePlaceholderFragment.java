/*
 * Supplies a plain view painted white, with no other content or state.
 */
package com.talnenia.musically.go.feed.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class WhitePlaceholderFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context requireContext = requireContext();
        View view = new View(requireContext);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        view.setBackgroundColor(-1);
        return view;
    }
}
