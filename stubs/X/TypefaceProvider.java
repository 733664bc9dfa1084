// Stand-in for the Tux design library's typeface table (the app's own UI kit, not published): keeps the Tux font
// style id it is given and answers the platform's default typeface (the kit's font table is not available).
package X;

import android.graphics.Typeface;

public final class TypefaceProvider {
    public int fontSize;

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
