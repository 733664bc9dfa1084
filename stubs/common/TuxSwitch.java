// Stand-in for the Tux kit's switch (the app's own UI kit, not published): the AppCompat switch; it keeps the kit's size
// variant it is given (the kit's sizes are not available).
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class TuxSwitch extends SwitchCompat {
    public int sizeVariant;

    public TuxSwitch(Context context) {
        super(context);
    }

    public TuxSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeVariant(int sizeVariant) {
        this.sizeVariant = sizeVariant;
    }
}
