// Stand-in for the Lynx x-element's base edit text (the Lynx engine is not in this build): an AppCompat EditText.
package X;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public class BaseEditText extends AppCompatEditText {
    public BaseEditText(Context context) {
        super(context);
    }
}
