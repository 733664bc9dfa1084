// Stand-in for the Lynx x-element's input view (the Lynx engine is not in this build).
package X;

import android.content.Context;

public class LynxEditText extends BaseEditText {
    public LynxEditText(Context context) {
        super(context);
    }
}
