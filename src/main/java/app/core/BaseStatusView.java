/*
 * Abstract custom view that is also a StatusHost; subclasses must report whether they are
 * expanded.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BaseStatusView extends BaseCustomView implements StatusHost {
    public abstract boolean isExpanded();

    public BaseStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
