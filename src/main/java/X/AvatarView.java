/*
 * A plain ImageView subclass. The AttributeSet constructor lets it be inflated from a layout, and
 * the other lets code create it.
 */
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The round avatar of the account the auto login signs in with.
 */
public class AvatarView extends ImageView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
