// Stand-in for the Tux kit's check box (the app's own UI kit, not published): the AppCompat check box.
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class TuxCheckBox extends AppCompatCheckBox {
    public TuxCheckBox(Context context) {
        super(context);
    }

    public TuxCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
