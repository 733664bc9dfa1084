// Stand-in for the Tux design library's sheet base (the app's own UI kit, not published): a dialog fragment shown at the
// bottom of the screen, full width, with the kit's theme override and rounded top corners.
package com.bytedance.tux.sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseSheet extends AppCompatDialogFragment {
    public static final float cornerRadius = 8.0f * Resources.getSystem().getDisplayMetrics().density;

    public Integer themeResId;
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    /** Run when the sheet is cancelled (back key or a touch outside). */
    public Function0<Unit> cancelCallback;
    /** Told when the sheet's dialog shows. */
    public SheetEventListener eventListener;

    public int getDefStyleAttr() {
        return 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = themeResId != null ? new Dialog(requireContext(), themeResId) : new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        setCancelable(cancelable);
        if (eventListener != null) {
            dialog.setOnShowListener(shown -> eventListener.onShow());
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelCallback != null) {
            cancelCallback.invoke();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Shows the sheet; with allowStateLoss the transaction may be committed after the state is saved. */
    public void show(FragmentManager fragmentManager, String tag, boolean allowStateLoss) {
        if (allowStateLoss) {
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(fragmentManager, tag);
        }
    }
}
