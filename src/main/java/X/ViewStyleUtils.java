/*
 * Puts the ripple in the view's foreground, so the feedback draws over the content and the
 * background stays as it is.
 */
package X;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

/** Gives a tappable view its press feedback: a ripple clipped to the given corner radius (px). */
public final class ViewStyleUtils {
    private ViewStyleUtils() {
    }

    public static void applyStyle(View view, float cornerRadius) {
        // A ripple mask only clips: its white fill is never drawn, and only its rounded outline
        // bounds the ripple.
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        mask.setCornerRadius(cornerRadius);
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(0x1F000000), null, mask));
    }
}
