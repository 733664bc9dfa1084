// Stand-in for the Lynx engine's background image result (the Lynx engine is not in this build): the drawable of a
// background image, null when none could be made.
package X;

import android.graphics.drawable.Drawable;

public class BackgroundImageResult {
    public final Drawable drawable;

    public BackgroundImageResult(Drawable drawable) {
        this.drawable = drawable;
    }
}
