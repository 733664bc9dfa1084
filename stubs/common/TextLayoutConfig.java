// Stand-in for the Tux kit's text layout settings (the app's own UI kit, not published): width in px and alignment.
package common;

import android.text.Layout;

public class TextLayoutConfig {
    public int width;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
}
