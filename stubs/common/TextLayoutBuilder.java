// Stand-in for the Tux kit's text layout builder (the app's own UI kit, not published): lays text out as a StaticLayout at the
// config's width and alignment, in the text colour. The kit's font table is not available, so the Tux font id is kept
// and the paint's default size is used; build's further options (a float, a flag, the font pairs and the trailing int
// the callers pass) are the kit's own tuning, which the stand-in does not apply.
package common;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.List;

import kotlin.Pair;

public class TextLayoutBuilder {
    public final TextLayoutConfig config = new TextLayoutConfig();
    public CharSequence text = "";
    public int tuxFont;
    public int textColor;

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setFont(int tuxFont) {
        this.tuxFont = tuxFont;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public static Layout build(TextLayoutBuilder builder, float option, boolean flag,
            List<? extends Pair<Integer, Integer>> fontPairs, int flags) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(builder.textColor);
        int width = Math.max(0, builder.config.width);
        return StaticLayout.Builder.obtain(builder.text, 0, builder.text.length(), paint, width)
                .setAlignment(builder.config.alignment)
                .build();
    }
}
