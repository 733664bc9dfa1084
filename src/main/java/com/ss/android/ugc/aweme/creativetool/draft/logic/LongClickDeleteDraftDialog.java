/*
 * Shows a fixed layout as a dialog with a transparent window background. One child view gets a
 * DismissClickListener bound to this dialog.
 */
package com.ss.android.ugc.aweme.creativetool.draft.logic;

import shared.DeleteDialogCallback;
import shared.ViewInflater;

import callbacks.DismissClickListener;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.tiktok.lite.go.R;

public final class LongClickDeleteDraftDialog extends DialogFragment {
    public DeleteDialogCallback callback;

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, R.layout.pc, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // mDialog can be null when the fragment is not shown as a dialog, so the window is styled
        // only when a dialog exists.
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so the layout's own background is the only one
                // drawn instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        view.findViewById(R.id.cz5).setOnClickListener(new DismissClickListener(this, 81));
    }
}
