// Stand-in for ByteDance Tux's nav bar action: an icon button and what a click on it does.
package X;

import android.view.View;

public class NavActionBuilder {
    public int iconRes;
    public boolean iconStyle;
    public boolean autoMirror;
    public View.OnClickListener clickListener;

    public void useIconStyle() {
        iconStyle = true;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
