/*
 * An AppCompatDialog subclass that strips the title. Once created, it makes its window transparent
 * and as large as the screen, and it keeps the plainBackground value as given.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The dialog of a Tux bottom panel: no title, a full-screen transparent window, so the panel's own layout (the outside
 * area and the sheet at the bottom) is all that shows. plainBackground: the panel draws no rounded backdrop of its own.
 */
public class TuxBottomSheetDialog extends AppCompatDialog {
    public final boolean plainBackground;

    public TuxBottomSheetDialog(Context context, boolean plainBackground) {
        super(context);
        this.plainBackground = plainBackground;
        // supportRequestWindowFeature must run before any content is set, so it is called in the
        // constructor rather than in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Replacing the window's default background removes the standard dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT in both directions overrides the default wrap-content size of a dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
