// Stand-in for the Tux kit's radio button (the app's own UI kit, not published): the AppCompat radio button.
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class TuxRadioButton extends AppCompatRadioButton {
    public TuxRadioButton(Context context) {
        super(context);
    }

    public TuxRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
