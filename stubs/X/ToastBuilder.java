// Stand-in for ByteDance Tux's toast builder (TuxTextToast): shows its message as a plain Android toast; icon and tint are kept only.
package X;

import android.content.Context;
import android.widget.Toast;

public class ToastBuilder {
    private final Context context;
    private CharSequence message;
    public int iconRes;
    public int iconTintAttr;

    public ToastBuilder(Context context) {
        this.context = context;
    }

    public void setMessage(int resId) {
        message = context.getString(resId);
    }

    public void setIcon(int resId) {
        iconRes = resId;
    }

    public void setIconTintAttr(int attr) {
        iconTintAttr = attr;
    }

    public void show() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
