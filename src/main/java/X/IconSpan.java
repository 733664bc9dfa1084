/*
 * Image span with one remapped alignment value.
 */
package X;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws an icon in place of the text it spans; alignment 3 centres it on the line.
 */
public final class IconSpan extends ImageSpan {
    public IconSpan(int alignment, Drawable drawable) {
        // Maps 3 to ImageSpan.ALIGN_CENTER and passes every other value through unchanged; for
        // example, 0 stays ALIGN_BOTTOM.
        super(drawable, alignment == 3 ? ImageSpan.ALIGN_CENTER : alignment);
    }
}
