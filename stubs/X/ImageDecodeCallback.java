// Stand-in for the Lynx engine's image callback (the Lynx engine is not in this build): the decoded image, or why there
// is none.
package X;

import android.graphics.drawable.Drawable;

public interface ImageDecodeCallback {
    void onSuccess(Drawable drawable);

    void onFailure(String reason);
}
