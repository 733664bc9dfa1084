/*
 * When a dialog is shown, styles its window's system bars and, on newer platforms, moves an image
 * view below the top inset. It sets a window flag and gives the status and navigation bars one
 * shared color. Below API 30 it applies a stable layout flag and stops there. From API 30 it
 * clears the bar appearance bits selected by mask 24, and from API 35 it copies the root window's
 * top inset into the image view's top margin.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class DialogWindowInsetsListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final ImageView imageView;

    public DialogWindowInsetsListener(Dialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // A dialog that has no window yet is left untouched.
        Window window = this.dialog.getWindow();
        if (window != null) {
            ImageView imageView = this.imageView;
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(-16777216);
            window.setNavigationBarColor(-16777216);
            if (Build.VERSION.SDK_INT < 30) {
                // Below API 30 the method returns here, so no top margin is applied.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                return;
            }
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                // The first argument is the appearance and the second is the mask, so 0 with mask
                // 24 turns off only those masked bits.
                insetsController.setSystemBarsAppearance(0, 24);
            }
            // On API 35+ the window is drawn edge to edge, so push the view below the top inset.
            if (Build.VERSION.SDK_INT >= 35) {
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(window.getDecorView());
                if (rootInsets != null) {
                    // Inset type 1 is read from the decor view's root insets. A null result or a
                    // zero top skips the margin change.
                    Insets insetsValue = rootInsets.getInsets(1);
                    if (insetsValue != null) {
                        int i = insetsValue.top;
                        if (i > 0) {
                            // The view must already have layout params owned by a FrameLayout
                            // parent: null params throw here and other types fail the cast below.
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            if (layoutParams == null) {
                                throw new NullPointerException();
                            }
                            ((FrameLayout.LayoutParams) layoutParams).topMargin = i;
                            imageView.requestLayout();
                        }
                    }
                }
            }
        }
    }
}
