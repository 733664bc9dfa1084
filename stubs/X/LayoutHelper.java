// Stand-in for the Lynx x-element's text layout helper (the Lynx engine is not in this build): lays text out in a text
// view's paint at a width.
package X;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

public final class LayoutHelper {
    private LayoutHelper() {
    }

    public static Layout createLayout(CharSequence text, View view, int width) {
        CharSequence content = text == null ? "" : text;
        TextView textView = (TextView) view;
        return StaticLayout.Builder.obtain(content, 0, content.length(), textView.getPaint(), Math.max(0, width))
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
    }
}
